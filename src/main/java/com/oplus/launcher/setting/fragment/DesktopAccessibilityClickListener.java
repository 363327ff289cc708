/*
 * Stops the notification accessibility service when a click finds the show-notification preference
 * unchecked; a checked state leaves the service running.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.accessibility.NotificationAccessibilityService;
import com.oplus.launcher.setting.pref.SettingsActivity;

final class DesktopAccessibilityClickListener implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment fragment;

    DesktopAccessibilityClickListener(DesktopPreFragment desktopPreFragment) {
        this.fragment = desktopPreFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        // The fragment's showNotificationPref is read rather than the clicked argument, so that
        // field must be set before clicks arrive.
        if (!this.fragment.showNotificationPref.isChecked()) {
            try {
                NotificationAccessibilityService.stop(this.fragment.getActivity());
            } catch (Exception e) {
            }
        }
        return false;
    }
}
