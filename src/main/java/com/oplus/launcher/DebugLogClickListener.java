/*
 * Records the click, then passes the settings screen and the clicked preference to the shared
 * onPreferenceAction handler. It returns false, so the click is not consumed.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class DebugLogClickListener implements Preference.OnPreferenceClickListener {
    DebugLogClickListener(LauncherSetting setting){this.setting = setting;}
    final LauncherSetting setting;
    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.onPreferenceAction(setting,preference);
        return false;
    }
}
