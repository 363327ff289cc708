package com.oplus.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyStatsTaskTest {

    /** The events the analytics stand-in was handed, as its log lines. */
    private static List<String> events() {
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            events.add(item.msg);
        }
        return events;
    }

    /**
     * The launcher's first start is recorded ("dayOfYear;hourOfDay;tag") for the day-one and
     * week-one marks; later starts keep it (the test below).
     */
    @Test
    public void theFirstStartIsRecordedForTheMilestones() {
        Start.stopPreviousLoader();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Calendar now = Calendar.getInstance();
        String record = SettingsPrefs.getFirstOpenRecord(launcher);
        assertTrue(record, String.valueOf(record).startsWith(now.get(Calendar.DAY_OF_YEAR) + ";" + now.get(Calendar.HOUR_OF_DAY) + ";"));
    }

    /**
     * The launcher's start reports day one (not week one) a day after the first open, reports the
     * counters of the day that ended and resets them; what is counted since (an app installed and one
     * removed) is reported by the run 3 h later, not before.
     */
    @Test
    public void launcherReportsTheDayThatEndedEveryThreeHours() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar firstOpen = Calendar.getInstance();
        firstOpen.add(Calendar.HOUR_OF_DAY, -25);
        int yesterday = firstOpen.get(Calendar.DAY_OF_YEAR);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_first_open_record",
                yesterday + ";" + firstOpen.get(Calendar.HOUR_OF_DAY) + ";organic").commit();
        SettingsPrefs.setLastStatsDay(context, yesterday);
        SettingsPrefs.setOpenAppTimes(context, 47);
        SettingsPrefs.setOpenFolderNumber(context, 3);

        Start.stopPreviousLoader();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(SettingsPrefs.isDayOneReported(context));
        assertFalse(SettingsPrefs.isWeekOneReported(context));
        assertTrue(events().contains("event DailyStatsTask {type=organic__1}"));
        assertFalse(events().toString().contains("organic__7"));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), SettingsPrefs.getLastStatsDay(context));
        assertEquals(0, SettingsPrefs.getOpenAppTimes(context));
        assertEquals(0, SettingsPrefs.getOpenFolderNumber(context));
        assertTrue(events().contains("event everydayOpenAppTimes {type=40}"));
        assertTrue(events().contains("event everydayOpenFolder {type=3}"));

        // An app is installed and another removed, as the system tells the launcher.
        Start.install(new ComponentName("com.example.notes", "com.example.notes.Main"));
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.old")));
        Start.idle();
        assertEquals(1, SettingsPrefs.getInstallAppNumber(context));
        assertEquals(1, SettingsPrefs.getUninstallAppNumber(context));

        // The next run comes 3 h later, not before; here it finds the day changed again.
        ShadowLog.clear();
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(1));
        SettingsPrefs.setLastStatsDay(context, yesterday);
        assertFalse(events().toString().contains("everydayInstallAppNumber"));
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(2));
        assertTrue(events().contains("event everydayInstallAppNumber {type=1}"));
        assertTrue(events().contains("event everydayUnInstallAppNumber {type=1}"));
        assertEquals(0, SettingsPrefs.getInstallAppNumber(context));
    }
}
