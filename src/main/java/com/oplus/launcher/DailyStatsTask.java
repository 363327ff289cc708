package com.oplus.launcher;

import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.Calendar;

/**
 * Periodic statistics job: reports the day-one and week-one milestones once each, then the daily
 * counters once per calendar day, and reposts itself after every run.
 */
final class DailyStatsTask implements Runnable {
    final Launcher launcher;

    DailyStatsTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Calendar calendar = Calendar.getInstance();
        Launcher context = this.launcher;
        String record = SettingsPrefs.getFirstOpenRecord(context);
        // With no first-open record, the milestone checks are skipped but the daily counters below
        // still run.
        if (record != null && !record.isEmpty()) {
            boolean dayOneReported = SettingsPrefs.isDayOneReported(context);
            boolean weekOneReported = SettingsPrefs.isWeekOneReported(context);
            // Once both milestones are stored as reported, the record is not parsed again.
            if (!dayOneReported || !weekOneReported) {
                // The record has the form "dayOfYear;hourOfDay;tag".
                String[] parts = record.split(";");
                if (parts.length == 3) {
                    if (parts[0] != null && !parts[0].isEmpty() && parts[1] != null && !parts[1].isEmpty() && parts[2] != null && !parts[2].isEmpty()) {
                        String tag = parts[2];
                        int savedDay = Integer.parseInt(parts[0]);
                        int savedHour = Integer.parseInt(parts[1]);
                        // Calendar field 6 is DAY_OF_YEAR and field 11 is HOUR_OF_DAY.
                        int today = calendar.get(6);
                        // Handles a year boundary: saved day 364 and today day 2 give 2 + 365 =
                        // 367, so three days have passed.
                        if (today - savedDay < 0) {
                            today += 365;
                        }
                        int hour = calendar.get(11);
                        // Example: saved day 100 at hour 22, now day 101 at hour 23, gives 1 * 24
                        // + 1 = 25 hours, which passes the one-day mark.
                        int hours = ((today - savedDay) * 24) + (hour - savedHour);
                        if (!dayOneReported && hours >= 24) {
                            SettingsPrefs.setDayOneReported(context, Boolean.valueOf(true));
                            StatsReporter.reportEventType(context.getApplicationContext(), "DailyStatsTask", new StringBuilder().append(tag).append("__1").toString());
                        }
                        // 168 hours is seven days. The two checks are independent, so both flags
                        // can be set in the same run.
                        if (!weekOneReported && hours >= 168) {
                            SettingsPrefs.setWeekOneReported(context, Boolean.valueOf(true));
                            StatsReporter.reportEventType(context.getApplicationContext(), "DailyStatsTask", new StringBuilder().append(tag).append("__7").toString());
                        }
                    }
                }
            }
        }
        int dayOfYear = calendar.get(6);
        int lastDay = SettingsPrefs.getLastStatsDay(this.launcher);
        // -1 means no day is stored yet. The first run only records today and reports nothing.
        if (lastDay == -1) {
            SettingsPrefs.setLastStatsDay(this.launcher, dayOfYear);
        } else if (dayOfYear != lastDay) {
            // Each counter is reported before it is reset, so the value sent covers the day that
            // just ended.
            SettingsPrefs.setLastStatsDay(this.launcher, dayOfYear);
            StatsReporter.reportEventType(this.launcher.getApplicationContext(), "everydayOpenAppNumber", new StringBuilder().append(SettingsPrefs.getOpenAppNumber(this.launcher)).toString());
            SettingsPrefs.setOpenedApps(this.launcher, "");
            SettingsPrefs.setOpenAppNumber(this.launcher, 0);
            // Rounds down to a multiple of ten, for example 47 becomes 40.
            StatsReporter.reportEventType(this.launcher.getApplicationContext(), "everydayOpenAppTimes", new StringBuilder().append(SettingsPrefs.getOpenAppTimes(this.launcher) / 10 * 10).toString());
            SettingsPrefs.setOpenAppTimes(this.launcher, 0);
            StatsReporter.reportEventType(this.launcher.getApplicationContext(), "everydayInstallAppNumber", new StringBuilder().append(SettingsPrefs.getInstallAppNumber(this.launcher)).toString());
            SettingsPrefs.setInstallAppNumber(this.launcher, 0);
            StatsReporter.reportEventType(this.launcher.getApplicationContext(), "everydayUnInstallAppNumber", new StringBuilder().append(SettingsPrefs.getUninstallAppNumber(this.launcher)).toString());
            SettingsPrefs.setUninstallAppNumber(this.launcher, 0);
            StatsReporter.reportEventType(this.launcher.getApplicationContext(), "everydayOpenFolder", new StringBuilder().append(SettingsPrefs.getOpenFolderNumber(this.launcher)).toString());
            SettingsPrefs.setOpenFolderNumber(this.launcher, 0);
            // These are live counts, not counters, so they are never reset. Example: 5 folders, 2
            // of them in the drawer, reports 3 on the desktop.
            StatsReporter.reportEventType(this.launcher.getApplicationContext(), "everydayDeskFolderNumber", new StringBuilder().append(LauncherModel.allFolders.size() - LauncherModel.drawerFolders.size()).toString());
            StatsReporter.reportEventType(this.launcher.getApplicationContext(), "everydayDrawerFolderNumber", new StringBuilder().append(LauncherModel.drawerFolders.size()).toString());
        }
        // Run again in three hours.
        this.launcher.statsHandler.postDelayed(this.launcher.dailyStatsTask, 10800000L);
    }
}
