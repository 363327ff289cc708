/*
 * Handles the toolbar on/off switch: checking it sends operation 100 to the launcher service and
 * unchecking sends 101, the new state is then stored, and ACTION_TOOLBAR_CHANGED is broadcast.
 */
package com.oplus.notificationtoolbar;

import android.content.Intent;

import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.rey.material.widget.Switch;

final class ToolbarSwitchListener implements Switch.OnCheckedChangeListener {
    final NotificationToolbarMoreActivity activity;

    ToolbarSwitchListener(NotificationToolbarMoreActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(Switch arg, boolean isChecked) {
        if (isChecked) {
            activity.startService(new Intent("com.oplus.launcher.ACTION_NOTIFICATION_TOOLBAR").setClassName(activity, "com.oplus.launcher.LauncherService").putExtra("extra_tools_notify_operation",
                    100));
        } else {
            activity.startService(new Intent("com.oplus.launcher.ACTION_NOTIFICATION_TOOLBAR").setClassName(activity, "com.oplus.launcher.LauncherService").putExtra("extra_tools_notify_operation",
                    101));
        }
        // Written after the start request, so isNotificationToolbarEnabled in the save listener
        // sees this value afterwards.
        SettingsPrefs.setNotificationToolbarEnabled(activity.context, isChecked);
        activity.sendBroadcast(new Intent(NotificationToolbarMoreActivity.ACTION_TOOLBAR_CHANGED));
    }
}
