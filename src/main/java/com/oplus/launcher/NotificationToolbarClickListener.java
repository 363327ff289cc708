/*
 * Records the click, then passes the settings screen and the clicked preference to the shared
 * onPreferenceAction handler. Returning false leaves the click unconsumed.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class NotificationToolbarClickListener implements Preference.OnPreferenceClickListener {
    NotificationToolbarClickListener(LauncherSetting setting){this.setting = setting;}
    final LauncherSetting setting;
    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.onPreferenceAction(setting,preference);
        return false;
    }
}
