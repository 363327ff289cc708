/*
 * Click listener for the lock desktop checkbox on DesktopScreenManagementPrefActivity. After
 * logging, it sets SettingsPrefs' unlocked session flag to false if the checkbox it was built with
 * is checked; when unchecked it leaves that flag alone. It returns true.
 */
package com.oplus.launcher.setting.pref;

import android.preference.Preference;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class LockDesktopClickListener implements Preference.OnPreferenceClickListener {
    final DesktopScreenManagementPrefActivity activity;
    final android.preference.CheckBoxPreference preference;

    LockDesktopClickListener(DesktopScreenManagementPrefActivity desktopScreenManagementPrefActivity, android.preference.CheckBoxPreference checkBoxPreference) {
        this.activity = desktopScreenManagementPrefActivity;
        this.preference = checkBoxPreference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DesktopScreenManagementPrefActivity.logPreferenceClick(preference);
        // Reads the stored preference rather than the argument; onCreate wires both to the same
        // object.
        if (this.preference.isChecked()) {
            SettingsPrefs.setUnlockedSession(this.activity, false);
        }
        return true;
    }
}
