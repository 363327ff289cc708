/*
 * Records the click and hands the settings screen to the static handleSettingClick routine. It
 * returns false, so default preference click handling still applies.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class LauncherSettingClickListener implements Preference.OnPreferenceClickListener {
    LauncherSettingClickListener(LauncherSetting setting){
        this.setting = setting;
    }

    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference p) {
        LauncherSetting.onPreferenceClicked(p);
        LauncherSetting.handleSettingClick(setting);
        return false;
    }
}
