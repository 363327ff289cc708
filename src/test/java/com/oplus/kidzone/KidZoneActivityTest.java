package com.oplus.kidzone;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;

import com.launcher.o.plus.R;
import com.oplus.launcher.locker.Cell;
import com.oplus.launcher.locker.LockPatternViewTest;
import com.oplus.launcher.locker.PatternUtils;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KidZoneActivityTest {
    private static final ComponentName GAME = new ComponentName("com.example.game", "com.example.game.Main");
    private static final ComponentName BROWSER = new ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main");

    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        Start.install(GAME);
        Start.install(BROWSER);
        // The parent's choices: kid zone on, the unlock pattern, one game for a minute.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putBoolean("pref_common_enable_kidzone", true).commit();
        SettingsPrefs.setLockPattern(application, PatternUtils.patternToString(
                Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2))));
        application.getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).edit()
                .putString("key_applist_selected", GAME.flattenToString() + ";")
                .putString("config_time", "1")
                .putBoolean("key_first_running", false).commit();
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void theChildPlaysTheChosenAppsUntilTheTimeIsUpAndOnlyThePatternLetsThemOut() {
        KidZoneActivity.start(application);
        ActivityController<KidZoneActivity> controller =
                Robolectric.buildActivity(KidZoneActivity.class, shadowOf(application).getNextStartedActivity()).setup();
        KidZoneActivity activity = controller.get();
        Intent serviceIntent = shadowOf(application).getNextStartedService();
        assertEquals(KidZoneService.class.getName(), serviceIntent.getComponent().getClassName());
        onTop(new ComponentName(application, KidZoneActivity.class));
        Robolectric.buildService(KidZoneService.class, serviceIntent).create().startCommand(0, 1).get();
        idle(Duration.ZERO);

        // The grid holds the chosen game only; a tap starts it and its countdown.
        GridView grid = activity.findViewById(R.id.grid_view);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(GAME.getPackageName(), shadowOf(application).getNextStartedActivity().getComponent().getPackageName());
        // Back doesn't leave, and while the game is on top nothing is brought back.
        assertTrue(activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null));
        onTop(GAME);
        idle(Duration.ofSeconds(1));
        assertNoKidZoneStarted();
        // Another app on top is sent back to the kid zone.
        onTop(BROWSER);
        idle(Duration.ofMillis(200));
        assertKidZoneStarted();

        // A minute later the game is no longer allowed and the lock lies over the grid.
        onTop(GAME);
        idle(Duration.ofMinutes(1));
        View lock = activity.findViewById(R.id.view);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertKidZoneStarted();
        ShadowDialog.getLatestDialog().dismiss();

        // A wrong pattern leaves the lock; the parent's lifts it.
        lock.performClick();
        drawInLatestDialog(2, 2, 2, 1, 2, 0);
        assertEquals(activity.getString(R.string.input_pwd_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, lock.getVisibility());
        lock.performClick();
        drawInLatestDialog(0, 0, 0, 1, 0, 2, 1, 2);
        assertEquals(View.GONE, lock.getVisibility());

        // Leaving: only the parent's pattern stops the guard and ends the kid zone.
        shadowOf(activity).clickMenuItem(R.id.unlock);
        drawInLatestDialog(1, 1, 2, 2);
        assertNull(shadowOf(application).getNextStoppedService());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        shadowOf(activity).clickMenuItem(R.id.unlock);
        drawInLatestDialog(0, 0, 0, 1, 0, 2, 1, 2);
        assertEquals(KidZoneService.class.getName(), shadowOf(application).getNextStoppedService().getComponent().getClassName());
        assertTrue(shadowOf(application).getBroadcastIntents().stream()
                .anyMatch(intent -> "com.oplus.launcher.ACTION_KIDZONE_FINISH".equals(intent.getAction())));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void behindThePatternTheParentChoosesTheAppsAndTheTimeLimit() {
        KidZoneActivity.start(application);
        ActivityController<KidZoneActivity> controller =
                Robolectric.buildActivity(KidZoneActivity.class, shadowOf(application).getNextStartedActivity()).setup();
        KidZoneActivity activity = controller.get();
        idle(Duration.ZERO);
        drainStartedActivities();

        shadowOf(activity).clickMenuItem(R.id.setting);
        drawInLatestDialog(0, 0, 0, 1, 0, 2, 1, 2);
        idle(Duration.ofSeconds(1));
        Intent settingIntent = shadowOf(application).getNextStartedActivity();
        assertEquals(KidzoneSettingActivity.class.getName(), settingIntent.getComponent().getClassName());
        // The settings screen's two tabs (under Robolectric its ActivityGroup can't start them in
        // place): the apps and the rules.
        drainStartedActivities();
        // The apps tab: the chosen game, then the "add" cell, which opens the picker.
        KidzoneAppSelectActivity apps = Robolectric.buildActivity(KidzoneAppSelectActivity.class).setup().get();
        GridView grid = apps.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent picker = shadowOf(apps).getNextStartedActivityForResult().intent;
        assertEquals("com.oplus.launcher.ChoseAppsActivity", picker.getComponent().getClassName());
        apps.onActivityResult(70, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("intent_key_apps", GAME.flattenToString() + ";" + BROWSER.flattenToString() + ";"));

        // The rules tab: the time limit is kept for the countdown.
        KidzoneConfigActivity config = Robolectric.buildActivity(KidzoneConfigActivity.class).setup().get();
        android.preference.ListPreference time = (android.preference.ListPreference) config.findPreference("config_time");
        time.getOnPreferenceChangeListener().onPreferenceChange(time, "60");
        assertEquals("60", application.getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getString("config_time", null));

        // Back in the kid zone, both apps show and the guard lets both through.
        controller.pause().resume();
        GridView kidGrid = activity.findViewById(R.id.grid_view);
        assertEquals(2, kidGrid.getAdapter().getCount());
        Intent reload = shadowOf(application).getNextStartedService();
        while (reload != null && !reload.getBooleanExtra("extra_reload_unlimit_apps", false)) {
            reload = shadowOf(application).getNextStartedService();
        }
        assertNotNull(reload);
    }

    @Test
    public void theGuardStartedTwiceLetsTheScreenSleepOnceStopped() {
        onTop(new ComponentName(application, KidZoneActivity.class));
        ServiceController<KidZoneService> service = Robolectric.buildService(KidZoneService.class).create().startCommand(0, 1);
        PowerManager.WakeLock first = service.get().wakeLock;
        // The kid zone starts its guard again on each return to it.
        service.startCommand(0, 2);
        idle(Duration.ZERO);
        service.destroy();
        idle(Duration.ofSeconds(1));
        assertFalse(first.isHeld());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private void onTop(ComponentName component) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = component;
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        drainStartedActivities();
    }

    private void drainStartedActivities() {
        while (shadowOf(application).getNextStartedActivity() != null) {
            // drop what the guard started before
        }
    }

    private void assertKidZoneStarted() {
        Intent started = shadowOf(application).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(KidZoneActivity.class.getName(), started.getComponent().getClassName());
        drainStartedActivities();
    }

    private void assertNoKidZoneStarted() {
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    /**
     * Draws through the centres of the given (row, column) cells on the pattern of the dialog
     * showing last.
     */
    private static void drawInLatestDialog(int... rowColumns) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle(Duration.ZERO);
        LockPatternViewTest.draw(Start.find(dialog.getWindow().getDecorView(), KidzoneLockView.class).patternView,
                rowColumns);
        idle(Duration.ZERO);
    }

}
