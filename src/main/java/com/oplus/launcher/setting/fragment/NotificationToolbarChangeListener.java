/*
 * Starts LauncherService with a toolbar action whenever the notification toolbar checkbox really
 * changes value. The operation extra tells the service whether to turn the toolbar on or off, and
 * the checkbox always accepts the change.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

final class NotificationToolbarChangeListener implements Preference.OnPreferenceChangeListener {
    final MainPreFragment fragment;

    NotificationToolbarChangeListener(MainPreFragment mainPreFragment) {
        this.fragment = mainPreFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The listener runs before the checkbox stores the new value, so this compares the
        // requested value with the current one and skips repeated values.
        if (!newValue.equals(Boolean.valueOf(this.fragment.notificationToolbarPref.isChecked()))) {
            if (((Boolean) newValue).booleanValue()) {
                // The explicit class name targets this app's own service; operation 100 is sent
                // when enabling and 101 when disabling.
                this.fragment.getActivity().startService(new Intent("com.oplus.launcher.ACTION_NOTIFICATION_TOOLBAR").setClassName(this.fragment.getActivity(), "com.oplus.launcher.LauncherService").putExtra("extra_tools_notify_operation", 100));
            } else {
                this.fragment.getActivity().startService(new Intent("com.oplus.launcher.ACTION_NOTIFICATION_TOOLBAR").setClassName(this.fragment.getActivity(), "com.oplus.launcher.LauncherService").putExtra("extra_tools_notify_operation", 101));
            }
        }
        return true;
    }
}
