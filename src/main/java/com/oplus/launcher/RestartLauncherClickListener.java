/*
 * Restarts the launcher by ending its own process. After recording the click, it reports a restart
 * event, notifies the activity tracker of the kill, and then kills the current process.
 */
package com.oplus.launcher;

import android.os.Process;
import android.preference.Preference;

import com.oplus.analytics.StatsReporter;
import com.analytics.agent.ActivityTracker;

final class RestartLauncherClickListener implements Preference.OnPreferenceClickListener {
    RestartLauncherClickListener(LauncherSetting setting){
        this.setting = setting;
    }
    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference p) {
        LauncherSetting.onPreferenceClicked(p);
        StatsReporter.reportEvent(setting.getApplicationContext(),
                "launcher_restart_from_setting");
        ActivityTracker.onKillProcess(setting.getApplicationContext());
        // Reporting and tracking must come first, because code after killProcess does not run once
        // the process dies.
        Process.killProcess(Process.myPid());
        return false;
    }
}
