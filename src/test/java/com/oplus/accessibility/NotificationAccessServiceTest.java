package com.oplus.accessibility;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.launcher.o.plus.R;
import com.oplus.launcher.BubbleTextView;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.ShortcutInfo;
import com.oplus.launcher.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationAccessServiceTest {
    private static final ComponentName EMAIL = new ComponentName("com.android.email", "com.android.email.activity.Welcome");
    private static final ComponentName MESSAGING = new ComponentName("com.android.mms", "com.android.mms.ui.ConversationList");
    private static final ComponentName PHONE = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");

    private Application application;
    private Launcher launcher;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // Settings > desktop > show notifications.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putBoolean("pref_desktop_show_notification", true).commit();
        launcher = Start.startLauncher();
    }

    @Test
    public void postedNotificationsCountOnTheAppsIconAndTheirRemovalClearsIt() {
        NotificationAccessService service = Robolectric.buildService(NotificationAccessService.class).create().get();
        service.onNotificationPosted(notification(EMAIL.getPackageName(), android.R.drawable.ic_dialog_email));
        service.onNotificationPosted(notification(EMAIL.getPackageName(), android.R.drawable.ic_dialog_email));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, unread(EMAIL));

        service.onNotificationRemoved(notification(EMAIL.getPackageName(), android.R.drawable.ic_dialog_email));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, unread(EMAIL));
    }

    @Test
    public void thePhoneCountsOnlyItsMissedCallIconAndKeepsItPastItsRemoval() {
        NotificationAccessService service = Robolectric.buildService(NotificationAccessService.class).create().get();
        service.onNotificationPosted(notification("com.android.phone", android.R.drawable.stat_sys_phone_call));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, unread(PHONE));

        service.onNotificationPosted(notification("com.android.phone", R.drawable.clip_loading_mid));
        service.onNotificationRemoved(notification("com.android.phone", R.drawable.clip_loading_mid));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, unread(PHONE));
    }

    @Test
    public void theAccessibilityServiceCountsNotificationsUntilTheAppsWindowOpens() {
        NotificationAccessibilityService service = Robolectric.buildService(NotificationAccessibilityService.class).create().get();
        AccessibilityEvent posted = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        posted.setPackageName(MESSAGING.getPackageName());
        posted.setParcelableData(new Notification.Builder(application, "sms").setSmallIcon(android.R.drawable.sym_action_chat).build());
        posted.getText().add("Hello");
        service.onAccessibilityEvent(posted);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, unread(MESSAGING));

        AccessibilityEvent opened = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        opened.setPackageName(MESSAGING.getPackageName());
        service.onAccessibilityEvent(opened);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, unread(MESSAGING));
    }

    /** The count the app's desktop icon shows on its badge. */
    private int unread(ComponentName component) {
        return ReflectionHelpers.<Integer>getField(icon(component), "unreadCount");
    }

    private static StatusBarNotification notification(String packageName, int icon) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "unread")
                .setSmallIcon(icon).build();
        return new StatusBarNotification(packageName, packageName, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, 0L);
    }

    /** The desktop icon of the app. */
    private BubbleTextView icon(ComponentName component) {
        BubbleTextView icon = find(launcher.getWindow().getDecorView(), component);
        assertNotNull("no desktop icon of " + component, icon);
        return icon;
    }

    private static BubbleTextView find(View view, ComponentName component) {
        if (view instanceof BubbleTextView && view.getTag() instanceof ShortcutInfo
                && ((ShortcutInfo) view.getTag()).intent != null
                && component.equals(((ShortcutInfo) view.getTag()).intent.getComponent())) {
            return (BubbleTextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BubbleTextView found = find(((ViewGroup) view).getChildAt(i), component);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
