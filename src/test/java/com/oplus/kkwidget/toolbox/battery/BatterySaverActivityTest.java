package com.oplus.kkwidget.toolbox.battery;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ListView;

import com.launcher.o.plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The battery toolbox as the sidebar opens it: the battery level, the CPU monitor, hibernating
 * apps and the power switches.
 */
@RunWith(RobolectricTestRunner.class)
public class BatterySaverActivityTest {

    private static void install(Application app, String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.processName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static ActivityManager.RunningAppProcessInfo process(String packageName, int pid) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(packageName, pid, new String[] {packageName});
        return process;
    }

    /**
     * Waits for the screen's loader thread to end.
     */
    private static void joinThread(String name) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (name.equals(thread.getName())) {
                thread.join();
            }
        }
    }

    @Test
    public void theSidebarToolShowsTheBatteryLevelAndLeadsToTheTools() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 70));
        BatterySaverActivity.launch(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        BatterySaverActivity activity = Robolectric.buildActivity(BatterySaverActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(70, activity.progressView.getProgress());
        assertEquals("70%", activity.levelView.getText().toString());
        // A new level moves the bar and its text.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 40));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(40, activity.progressView.getProgress());
        assertEquals("40%", activity.levelView.getText().toString());

        activity.findViewById(R.id.battery_hibernate).performClick();
        assertEquals(HibernateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCpuMonitorListsTheRunningAppsBusiestFirst() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.busy", 0);
        install(app, "com.example.idle", 0);
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // This test's own process is the busy one: its times are in /proc/<pid>/stat.
        shadowOf(activityManager).setProcesses(Arrays.asList(process("com.example.idle", Integer.MAX_VALUE),
                process("com.example.busy", (int) ProcessHandle.current().pid())));
        // setup() idles until the scan has ended: the wave runs until the list is shown.
        CPUMonitorActivity activity = Robolectric.buildActivity(CPUMonitorActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        assertEquals(View.GONE, activity.listLayout.getVisibility());
        assertEquals(2, activity.listView.getAdapter().getCount());
        AppProcessInfo first = (AppProcessInfo) activity.listView.getAdapter().getItem(0);
        AppProcessInfo second = (AppProcessInfo) activity.listView.getAdapter().getItem(1);
        assertEquals("com.example.busy", first.packageName);
        assertTrue(first.rateText, first.cpuRate > 0.0f);
        assertEquals(0.0f, second.cpuRate, 0.0f);

        activity.listView.performItemClick(null, 0, 0L);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("com.example.busy", details.getData().getSchemeSpecificPart());
    }

    @Test
    public void hibernateKillsTheTickedAppsAndOpensTheirDetails() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.running", 0);
        install(app, "com.example.stopped", ApplicationInfo.FLAG_STOPPED);
        install(app, "com.android.system", ApplicationInfo.FLAG_SYSTEM);
        HibernateActivity activity = Robolectric.buildActivity(HibernateActivity.class).setup().get();
        joinThread("HibernateLoader");
        ShadowLooper.idleMainLooper();
        // Running apps, then stopped ones, each under its header; no system app.
        assertEquals(4, activity.displayItems.size());
        HibernateItem running = (HibernateItem) activity.displayItems.get(1);
        assertEquals("com.example.running", running.packageName);
        assertEquals("com.example.stopped", ((HibernateItem) activity.displayItems.get(3)).packageName);

        View row = activity.adapter.getView(1, null, activity.listView);
        row.findViewById(R.id.item_check_layout).performClick();
        activity.findViewById(R.id.hibernate_start).performClick();
        // Without the accessibility service the user is asked; "manually" goes on.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.running", shadowOf(activityManager).getBackgroundPackage());
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.running", details.getData().getSchemeSpecificPart());
    }

    @Test
    public void nothingTickedHibernatesNothing() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.running", 0);
        HibernateActivity activity = Robolectric.buildActivity(HibernateActivity.class).setup().get();
        joinThread("HibernateLoader");
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.hibernate_start).performClick();
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals(null, shadowOf(activityManager).getBackgroundPackage());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPowerSwitchRowChangesItsSetting() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(false);
        SwitcherActivity activity = Robolectric.buildActivity(SwitcherActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.switcher_list);
        assertTrue(!((SwitcherEntry) activity.entries.get(0)).enabled);
        list.performItemClick(null, 0, 0L);
        ShadowLooper.idleMainLooper();
        assertTrue(wifiManager.isWifiEnabled());
        assertTrue(((SwitcherEntry) activity.entries.get(0)).enabled);
    }
}
