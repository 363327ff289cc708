/*
 * Change listener on CommonPrefActivity that starts LauncherService with the notification toolbar
 * action each time the boolean preference changes, and always accepts the change.
 */
package com.oplus.launcher.setting.pref;

import android.content.Intent;
import android.preference.Preference;

final class NotificationToolbarChangeListener implements Preference.OnPreferenceChangeListener {
    final CommonPrefActivity activity;

    NotificationToolbarChangeListener(CommonPrefActivity commonPrefActivity) {
        this.activity = commonPrefActivity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // The new value must be a Boolean. The two intents differ only in the operation extra: 100
        // when turned on, 101 when turned off.
        if (((Boolean) obj).booleanValue()) {
            this.activity.startService(new Intent("com.oplus.launcher.ACTION_NOTIFICATION_TOOLBAR").setClassName(this.activity, "com.oplus.launcher.LauncherService").putExtra("extra_tools_notify_operation", 100));
        } else {
            this.activity.startService(new Intent("com.oplus.launcher.ACTION_NOTIFICATION_TOOLBAR").setClassName(this.activity, "com.oplus.launcher.LauncherService").putExtra("extra_tools_notify_operation", 101));
        }
        return true;
    }
}
