package com.oplus.launcher;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.launcher.o.plus.R;

/**
 * Tells the user with a notification that an app was installed (package in extra_pkg); tapping
 * it opens the app.
 */
public class NewInstallNotifyService extends IntentService {
    static final String CHANNEL_ID = "new_install";
    static final int NOTIFICATION_ID = 120;

    public NewInstallNotifyService() {
        super("NewInstallNotifyService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String packageName = intent != null ? intent.getStringExtra("extra_pkg") : null;
        if (packageName == null) {
            return;
        }
        PackageManager packageManager = getPackageManager();
        Intent launch = packageManager.getLaunchIntentForPackage(packageName);
        if (launch == null) {
            return;
        }
        CharSequence label;
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            label = packageManager.getApplicationLabel(info);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.core_new_install_channel),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done).setContentTitle(label).setContentText(getString(R.string.core_new_install_text))
                .setContentIntent(pendingIntent).setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
