package com.oplus.launcher;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.cleanupwidget.MemoryUtils;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.notificationtoolbar.NotificationToolbarMoreActivity;
import com.oplus.sidebar.SidebarEverywhereHandleOnclickDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B1 and B4 from the service's start: the sidebar intent puts the edge handle up, a tap on it
 * opens the sidebar over any app and a recent app launches from it; the toolbar switched on in the
 * settings posts the ongoing notification with its slots, and a slot's tap comes back to the
 * service as its operation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherServiceTest {
    private Application app;
    private ShadowWindowManagerImpl windows;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LauncherAppState.init(app);
        windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 2, 2, 0));
    }

    @Test
    public void sidebarIntentPutsUpTheHandleWhoseTapOpensTheSidebarAndARecentAppLaunches() {
        ComponentName notes = Start.install(new ComponentName("com.example.notes", "com.example.notes.Main"));
        long now = System.currentTimeMillis();
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.notes").setFirstTimeStamp(now - 60000).setLastTimeStamp(now).setLastTimeUsed(now - 1000).build());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_sidebar_everywhere_enable", true).commit();
        Intent on = new Intent(LauncherService.ACTION_SIDEBAR).setClass(app, LauncherService.class).setFlags(300);
        ServiceController<LauncherService> service = Robolectric.buildService(LauncherService.class, on).create().startCommand(0, 1);
        idle(100);
        assertEquals(1, windows.getViews().size());
        assertEquals(SidebarEverywhereHandleOnclickDialog.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        tap(windows.getViews().get(0));
        idle(1000);
        assertEquals(2, windows.getViews().size());
        assertNotNull(windows.getViews().get(1).findViewById(R.id.new_samplelistfragment));
        assertTrue(service.get().overlayManager.isShowing());

        // A recent app's tap launches it, and the sidebar closes behind it.
        windows.getViews().get(1).findViewById(R.id.recent_app_layout1).performClick();
        assertEquals(notes, shadowOf(app).getNextStartedActivity().getComponent());
        idle(1000);
        assertEquals(1, windows.getViews().size());

        Intent off = new Intent(LauncherService.ACTION_SIDEBAR).setClass(app, LauncherService.class).setFlags(301);
        service.withIntent(off).startCommand(0, 2);
        idle(1000);
        assertTrue(windows.getViews().isEmpty());
        // The panels no longer listen.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(receiver.getBroadcastReceiver().getClass().getName(), receiver.getBroadcastReceiver().getClass().getName().startsWith("com.oplus.slidingmenu."));
        }
    }

    @Test
    public void backClosesTheSidebarAndAFavouriteAddedThereIsPickedInTheLauncher() {
        ComponentName notes = Start.install(new ComponentName("com.example.notes", "com.example.notes.Main"));
        SettingsPrefs.saveSidebarApps(app, "");
        Launcher launcher = Start.startLauncher();
        // The launcher's own window comes first.
        int handle = windows.getViews().size();
        Intent on = new Intent(LauncherService.ACTION_SIDEBAR).setClass(app, LauncherService.class).setFlags(300);
        Robolectric.buildService(LauncherService.class, on).create().startCommand(0, 1);
        tap(windows.getViews().get(handle));
        idle(1000);
        windows.getViews().get(handle + 1).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(1000);
        assertEquals(handle + 1, windows.getViews().size());

        // The sidebar over the apps has no activity to answer to: the launcher picks the apps.
        tap(windows.getViews().get(handle));
        idle(1000);
        windows.getViews().get(handle + 1).findViewById(R.id.favorite_app_layout5).performClick();
        idle(1000);
        ShadowActivity.IntentForResult picker = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(ChoseAppsActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(51, picker.requestCode);
        shadowOf(launcher).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("intent_key_apps", notes.flattenToString() + ";"));
        assertEquals(notes.flattenToString() + ";", SettingsPrefs.getSortOrder(app));
    }

    @Test
    public void handleFollowsTheOpacityAndSideSettingsWhileTheSidebarIsOn() {
        Intent on = new Intent(LauncherService.ACTION_SIDEBAR).setClass(app, LauncherService.class).setFlags(300);
        Robolectric.buildService(LauncherService.class, on).create().startCommand(0, 1);
        View handle = windows.getViews().get(0);
        SettingsPrefs.setDragHandleOpacity(app, 70);
        idle(100);
        assertEquals(0.7f, handle.getAlpha(), 0.001f);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("drag_handle_location_new", 0).commit();
        idle(100);
        assertEquals(Gravity.RIGHT, ((WindowManager.LayoutParams) handle.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void toolbarSwitchedOnInTheSettingsIsPostedWithItsSlotsAndASlotTapComesBackAsItsOperation() {
        SettingsPrefs.setNotificationToolbarItems(app, "tool_wifi;tool_torch;tool_all_apps;tool_boost;tool_mobile_data;");
        SettingsPrefs.setNotificationToolbarEnabled(app, false);
        SettingsActivity.start(app, null);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = (ListView) settings.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT").getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("pref_enable_notification_toolbar".equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(SettingsPrefs.isNotificationToolbarEnabled(app));
        Intent post = shadowOf(app).getNextStartedService();
        assertEquals(100, post.getIntExtra(LauncherService.EXTRA_TOOLS_NOTIFY_OPERATION, -1));
        ServiceController<LauncherService> service = Robolectric.buildService(LauncherService.class, post).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification toolbar = shadowOf(manager).getNotification(110);
        assertTrue((toolbar.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        View content = toolbar.contentView.apply(app, new FrameLayout(app));
        assertEquals(app.getString(R.string.switcher_wifi), ((TextView) content.findViewById(R.id.tools_notify_text1)).getText().toString());
        assertEquals(app.getString(R.string.kk_switch_torch), ((TextView) content.findViewById(R.id.tools_notify_text2)).getText().toString());

        content.findViewById(R.id.tools_notify_parent1).performClick();
        Intent wifiTap = shadowOf(app).getNextStartedService();
        assertEquals(2, wifiTap.getIntExtra(LauncherService.EXTRA_TOOLS_NOTIFY_OPERATION, -1));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        service.withIntent(wifiTap).startCommand(0, 2);
        assertTrue(wifi.isWifiEnabled());

        content.findViewById(R.id.tools_notify_parent5).performClick();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        assertEquals(NotificationToolbarMoreActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        service.withIntent(new Intent(post).putExtra(LauncherService.EXTRA_TOOLS_NOTIFY_OPERATION, 101)).startCommand(0, 4);
        assertNull(shadowOf(manager).getNotification(110));
    }

    @Test
    public void aRebuiltToolbarListensToConnectivityOnce() {
        SettingsPrefs.setNotificationToolbarItems(app, "tool_wifi;");
        Intent post = new Intent(LauncherService.ACTION_NOTIFICATION_TOOLBAR).setClass(app, LauncherService.class)
                .putExtra(LauncherService.EXTRA_TOOLS_NOTIFY_OPERATION, 100);
        Robolectric.buildService(LauncherService.class, post).create().startCommand(0, 1).startCommand(0, 2);
        int registrations = 0;
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.getBroadcastReceiver() instanceof ConnectivityReceiver) {
                registrations++;
            }
        }
        // One for each of its two actions.
        assertEquals(2, registrations);
    }

    @Test
    public void toolbarRemovedWithTheTorchOnIsNotPostedAgain() {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        SettingsPrefs.setNotificationToolbarItems(app, "tool_torch;");
        Intent post = new Intent(LauncherService.ACTION_NOTIFICATION_TOOLBAR).setClass(app, LauncherService.class)
                .putExtra(LauncherService.EXTRA_TOOLS_NOTIFY_OPERATION, 100);
        ServiceController<LauncherService> service = Robolectric.buildService(LauncherService.class, post).create().startCommand(0, 1);
        service.withIntent(new Intent(post).putExtra(LauncherService.EXTRA_TOOLS_NOTIFY_OPERATION, 4)).startCommand(0, 2);
        service.withIntent(new Intent(post).putExtra(LauncherService.EXTRA_TOOLS_NOTIFY_OPERATION, 101)).startCommand(0, 3);
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(110));
    }

    @Test
    public void cleanSlotTellsOverTheAppsHowMuchTheCleanReleased() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 512L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        long used = MemoryUtils.getTotalMemory() - memory.availMem;
        // The last clean left 200 MB more in use.
        app.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE).edit().putLong("RemainMemorySize", used + (200L << 20)).commit();
        Intent clean = new Intent(LauncherService.ACTION_NOTIFICATION_TOOLBAR).setClass(app, LauncherService.class)
                .putExtra(LauncherService.EXTRA_TOOLS_NOTIFY_OPERATION, 0);
        Robolectric.buildService(LauncherService.class, clean).create().startCommand(0, 1);
        long deadline = System.currentTimeMillis() + 10000;
        while (windows.getViews().isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle(15);
        }
        assertEquals(app.getString(R.string.cleaner_widget_toast_have_release, 200),
                ((TextView) windows.getViews().get(0).findViewById(R.id.clean_toast_message)).getText().toString());
        assertEquals(used, app.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE).getLong("RemainMemorySize", 0));
    }
}
