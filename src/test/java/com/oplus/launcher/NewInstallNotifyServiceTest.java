package com.oplus.launcher;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A newly installed app that can be started gets a notification opening it; one that can't, none.
 */
@RunWith(RobolectricTestRunner.class)
public class NewInstallNotifyServiceTest {
    @Test
    public void notifiesOnlyAppsThatCanBeStarted() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(context.getPackageManager()).installPackage(notes);
        Start.install(new ComponentName("com.example.notes", "com.example.notes.Main"));
        PackageInfo library = new PackageInfo();
        library.packageName = "com.example.library";
        shadowOf(context.getPackageManager()).installPackage(library);

        NewInstallNotifyService service = Robolectric.buildIntentService(NewInstallNotifyService.class).create().get();
        service.onHandleIntent(new Intent().putExtra("extra_pkg", "com.example.library"));
        service.onHandleIntent(new Intent().putExtra("extra_pkg", "com.example.notes"));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Notes", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("com.example.notes", shadowOf(notification.contentIntent).getSavedIntent().getComponent().getPackageName());
    }
}
