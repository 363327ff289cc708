/*
 * Handles a click on the desktop fragment's show-notification checkbox. When the checkbox is
 * checked but NotificationUtils says notifications are not enabled for the activity, it shows a
 * dialog and unchecks the preference. If IconUtils.notificationAvailable is set, the dialog has a
 * yes button wired to DesktopNotificationClickListener and a no button; otherwise it shows the
 * unavailable notice with an OK button only.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.IconUtils;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.util.NotificationUtils;

final class NotificationPermissionClickListener implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment fragment;

    NotificationPermissionClickListener(DesktopPreFragment desktopPreFragment) {
        this.fragment = desktopPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.logPreferenceClick(preference);
        if (this.fragment.showNotificationPref.isChecked() && !NotificationUtils.isNotificationEnabled(this.fragment.getActivity())) {
            DesktopPreFragment desktopPreFragment = this.fragment;
            Activity activity = this.fragment.getActivity();
            DialogBuilder dialogBuilder = new DialogBuilder(activity);
            dialogBuilder.setTitle(R.string.pref_desktop_show_notification_title);
            if (IconUtils.notificationAvailable) {
                dialogBuilder.setMessage(R.string.pref_desktop_show_notification_content).setPositiveButton(R.string.yes, new DesktopNotificationClickListener(desktopPreFragment, dialogBuilder)).setNegativeButton(R.string.no, null).show();
            } else {
                dialogBuilder.setMessage(R.string.notify_unavailable).setNegativeButton(R.string.ok, null).show();
            }
            // The preference is unchecked whichever dialog was shown, so it does not stay on while
            // notifications are disabled.
            this.fragment.showNotificationPref.setChecked(false);
        }
        // Returning false leaves the click unmarked as handled.
        return false;
    }
}
