package com.oplus.launcher;

import android.preference.Preference;

final class PreferenceActionClickListener1 implements Preference.OnPreferenceClickListener {
    PreferenceActionClickListener1(LauncherSetting setting){this.setting = setting;}
    final LauncherSetting setting;
    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        // Records the click, then passes the tapped preference to the shared action handler; false
        // leaves it unconsumed.
        LauncherSetting.onPreferenceAction(setting,preference);
        return false;
    }
}
