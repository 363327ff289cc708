package com.oplus.launcher.update;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.theme.store.config.ServedFolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateActivityTest {
    @Rule
    public ServedFolder server = new ServedFolder();

    /**
     * Opens the check screen from the settings, as their "check update" entry does, and runs the
     * check it starts.
     */
    private static CheckUpdateActivity runCheck(Application application) {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        CheckUpdateActivity.launch(settings);
        CheckUpdateActivity activity = Robolectric.buildActivity(CheckUpdateActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        Intent check = shadowOf(application).getNextStartedService();
        Robolectric.buildIntentService(CheckUpdateService.class, check).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aNewerVersionIsOfferedAndThePushedNoticeIsShownOnce() throws Exception {
        server.text("kklauncher/update/update_config.txt", "{\"version_code\":99999,\"change_log\":\"<b>Faster drawer</b>\","
                + "\"market_url\":\"market://details?id=com.launcher.o.plus\",\"http_url\":\"http://127.0.0.1/o.apk\","
                + "\"notice_id\":7,\"notice_title\":\"Hello\",\"notice_content\":\"New themes\","
                + "\"notice_min_version\":0,\"notice_max_version\":99999,\"notice_free_paid_all_users\":0}");
        Application application = RuntimeEnvironment.getApplication();

        CheckUpdateActivity activity = runCheck(application);
        assertEquals("Faster drawer", ((TextView) activity.findViewById(R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_ok).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_cancel).getVisibility());

        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Hello", shadowOf(notice).getContentTitle().toString());
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        CheckUpdateActivity noticeScreen = Robolectric.buildActivity(CheckUpdateActivity.class, open).setup().get();
        assertEquals("New themes", ((TextView) noticeScreen.findViewById(R.id.message)).getText().toString());

        // The same notice is not shown twice; the change log is now kept for the next check screen.
        manager.cancelAll();
        runCheck(application);
        assertEquals(0, shadowOf(manager).size());
        assertTrue(PreferenceHelper.getInstance(application).getPreferences().contains("pref_update_log"));
    }

    @Test
    public void aCheckThatGetsNoAnswerEndsWithTheFailureToast() {
        CheckUpdateActivity activity = runCheck(RuntimeEnvironment.getApplication());
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.check_update_failed_toast),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
