/*
 * When a click finds the hide-notification-bar checkbox checked, shows the backup dialog for it
 * and then unchecks it; an unchecked box only has the click recorded.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class DesktopResetClickListener implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment fragment;

    DesktopResetClickListener(DesktopPreFragment desktopPreFragment) {
        this.fragment = desktopPreFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        if (this.fragment.hideNotificationBarPref.isChecked()) {
            // The dialog is shown before setChecked(false), so it receives the preference while it
            // is still checked.
            DesktopPreFragment.showBackupDialog(this.fragment.getActivity(), this.fragment.hideNotificationBarPref);
            this.fragment.hideNotificationBarPref.setChecked(false);
        }
        return false;
    }
}
