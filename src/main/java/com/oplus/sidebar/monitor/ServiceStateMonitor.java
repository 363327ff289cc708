package com.oplus.sidebar.monitor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

/**
 * Keeps the launcher's service in the foreground while the notification toolbar or the sidebar
 * over other apps is switched on, so the system does not stop it behind the user's back, and lets
 * it go once both are off. update() is called after each change of either.
 */
public final class ServiceStateMonitor {
    static final int NOTIFICATION_ID = 111;
    static final String CHANNEL_ID = "launcher_service";

    private Service service;
    private boolean foreground;

    public ServiceStateMonitor(Service service) {
        this.service = service;
    }

    public final void update(Service service) {
        boolean needed = SettingsPrefs.isNotificationToolbarEnabled(service) || SettingsPrefs.isToucherEnabled(service);
        if (needed && !foreground) {
            try {
                service.startForeground(NOTIFICATION_ID, buildNotification(service));
                foreground = true;
            } catch (RuntimeException e) {
                // The system may refuse a foreground start from the background; the service goes
                // on as a plain started service.
            }
        } else if (!needed && foreground) {
            service.stopForeground(true);
            foreground = false;
        }
    }

    private static Notification buildNotification(Service service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, service.getString(R.string.sidebar_service_channel), NotificationManager.IMPORTANCE_MIN));
        }
        return new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_toolbar_samll_icon)
                .setContentTitle(service.getString(R.string.app_name))
                .setContentText(service.getString(R.string.sidebar_service_running))
                .setOngoing(true)
                .build();
    }
}
