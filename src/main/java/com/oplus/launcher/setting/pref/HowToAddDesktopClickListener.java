/*
 * Click listener for the how-to-add-desktop entry of DesktopScreenManagementPrefActivity. It logs
 * the click through that activity's logPreferenceClick, shows the add-desktop help dialog and
 * returns true to mark the click handled.
 */
package com.oplus.launcher.setting.pref;

import android.preference.Preference;

final class HowToAddDesktopClickListener implements Preference.OnPreferenceClickListener {
    final DesktopScreenManagementPrefActivity activity;

    HowToAddDesktopClickListener(DesktopScreenManagementPrefActivity desktopScreenManagementPrefActivity) {
        this.activity = desktopScreenManagementPrefActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DesktopScreenManagementPrefActivity.logPreferenceClick(preference);
        DesktopScreenManagementPrefActivity.showAddDesktopHelp(this.activity);
        return true;
    }
}
