/*
 * Records the click, then hands the settings screen and the clicked preference to the shared
 * onPreferenceAction handler. Returning false leaves the click unconsumed.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class SidebarGoogleNowClickListener implements Preference.OnPreferenceClickListener {
    SidebarGoogleNowClickListener(LauncherSetting setting){this.setting = setting;}
    final LauncherSetting setting;
    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.onPreferenceAction(setting,preference);
        return false;
    }
}
