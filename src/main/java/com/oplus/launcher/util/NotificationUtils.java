package com.oplus.launcher.util;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Whether the launcher may post notifications, read them (listener) or watch them (accessibility
 * service).
 */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    public static boolean isNotificationEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N || manager.areNotificationsEnabled();
    }

    /**
     * Whether one of this app's notification listeners is enabled.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return enabled != null && enabled.contains(context.getPackageName() + "/");
    }

    /**
     * Whether the accessibility service (package/class) is enabled.
     */
    public static boolean isAccessibilityServiceEnabled(Context context, String service) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        for (String entry : enabled.split(":")) {
            if (entry.equalsIgnoreCase(service)) {
                return true;
            }
        }
        return false;
    }
}
