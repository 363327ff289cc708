package com.oplus.launcher;

import android.content.Context;
import android.os.Handler;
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
     * H18: started as the launcher starts it, the task marks day one (not week one) a day after the first
     * open, reports the counters of the day that ended and resets them, and runs again 3 h later.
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

        // As Launcher.onCreate starts it (the launcher itself doesn't start under the test yet).
        Launcher launcher = Robolectric.buildActivity(Launcher.class).get();
        launcher.statsHandler = new Handler();
        launcher.dailyStatsTask = new DailyStatsTask(launcher);
        launcher.statsHandler.post(launcher.dailyStatsTask);
        shadowOf(getMainLooper()).idle();
        assertTrue(SettingsPrefs.isDayOneReported(context));
        assertFalse(SettingsPrefs.isWeekOneReported(context));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), SettingsPrefs.getLastStatsDay(context));
        assertEquals(0, SettingsPrefs.getOpenAppTimes(context));
        assertEquals(0, SettingsPrefs.getOpenFolderNumber(context));
        assertTrue(events().contains("event everydayOpenAppTimes {type=40}"));
        assertTrue(events().contains("event everydayOpenFolder {type=3}"));

        // The next run comes 3 h later, not before, and reports what was counted since.
        ShadowLog.clear();
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(1));
        SettingsPrefs.setLastStatsDay(context, yesterday);
        SettingsPrefs.setOpenAppTimes(context, 12);
        assertFalse(events().toString().contains("everydayOpenAppTimes"));
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(2));
        assertTrue(events().contains("event everydayOpenAppTimes {type=10}"));
    }
}
