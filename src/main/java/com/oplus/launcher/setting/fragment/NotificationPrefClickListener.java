/*
 * Handles a click on the more-apps-count preference. If notification access is already granted, it
 * opens the count activity. Otherwise it shows a dialog that either sends the user to the
 * notification-listener settings or, where listeners are not supported, only reports that the
 * feature is unavailable.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.Utilities;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.MoreAppsCountActivity;
import com.oplus.launcher.util.NotificationUtils;

final class NotificationPrefClickListener implements Preference.OnPreferenceClickListener {
    final NotificationPreFragment fragment;

    NotificationPrefClickListener(NotificationPreFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        // The check runs on every click, so access granted in system settings takes effect the
        // next time the preference is tapped.
        if (!NotificationUtils.isNotificationListenerEnabled(fragment.getActivity())) {
            final DialogBuilder dialog = new DialogBuilder(fragment.getActivity());
            dialog.setTitle(R.string.pref_more_apps_count_title);
            if (Utilities.notificationListenerSupported) {
                dialog.setMessage(R.string.dialog_more_apps_count_content)
                        .setPositiveButton(R.string.go_to_set, new NotificationSettingsClickListener(this, dialog))
                        .show();
            } else {
                dialog.setMessage(R.string.notify_unavailable).setNegativeButton(R.string.ok, null).show();
            }
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), MoreAppsCountActivity.class));
        }
        // Every branch returns true, which marks the click as handled.
        return true;
    }
}
