/*
 * Starts the launcher service with the toolbar action whenever the toolbar preference is about to
 * change to a different value. The service gets operation code 100 when the new value is true and
 * 101 when it is false.
 */
package com.oplus.launcher;

import android.content.Intent;
import android.preference.Preference;

final class NotificationToolbarChangeListener implements Preference.OnPreferenceChangeListener {
    NotificationToolbarChangeListener(LauncherSetting setting){
        this.setting = setting;
    }
    final LauncherSetting setting;

    @Override
    public boolean onPreferenceChange(Preference p, Object newValue) {
        // The boxed new value is compared with the current checked state, so repeating the same
        // value starts no service. The change is accepted either way.
        if (!newValue.equals(setting.notificationToolbarPref.isChecked())) {
            Intent intent;
            // newValue must be a Boolean; any other type makes this cast fail.
            boolean newSettingState = (boolean) newValue;
            if (newSettingState) {
                intent = new Intent("com.oplus.launcher.ACTION_NOTIFICATION_TOOLBAR").setClassName(setting, "com.oplus.launcher.LauncherService");
                intent.putExtra("extra_tools_notify_operation", 100);
                setting.startService(intent);
            } else {
                intent = new Intent("com.oplus.launcher.ACTION_NOTIFICATION_TOOLBAR").setClassName(setting, "com.oplus.launcher.LauncherService");
                intent.putExtra("extra_tools_notify_operation", 101);
                setting.startService(intent);
            }
        }
        return true;
    }
}
