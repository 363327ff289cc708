/*
 * Restarts the launcher from settings. It logs the click, reports an analytics event, prepares the
 * restart through ActivityTracker, and then kills its own process.
 */
package com.oplus.launcher.setting.fragment;

import android.os.Process;
import android.preference.Preference;

import com.analytics.agent.ActivityTracker;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.setting.pref.SettingsActivity;

final class RestartLauncherClickListener implements Preference.OnPreferenceClickListener {
    final MorePreFragment fragment;

    RestartLauncherClickListener(MorePreFragment morePreFragment) {
        this.fragment = morePreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.logPreferenceClick(preference);
        StatsReporter.reportEvent(this.fragment.mContext, "launcher_restart_from_setting");
        ActivityTracker.prepareRestart(this.fragment.mContext);
        // Killing the current process ends execution here, so reporting and restart preparation
        // must come first; the return below is not expected to run.
        Process.killProcess(Process.myPid());
        return false;
    }
}
