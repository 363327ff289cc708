/*
 * Records the click and passes the settings screen and the clicked preference to the shared
 * onPreferenceAction handler. It returns false, so the click stays unconsumed.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class SidebarStyleClickListener implements Preference.OnPreferenceClickListener {
    SidebarStyleClickListener(LauncherSetting setting){this.setting = setting;}
    final LauncherSetting setting;
    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.onPreferenceAction(setting,preference);
        return false;
    }
}
