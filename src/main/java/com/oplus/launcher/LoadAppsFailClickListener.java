/*
 * Handles a click by storing the "load_allApps_fail" preference as true and reporting the coming
 * process kill to the analytics tracker. It then kills the app's own process.
 */
package com.oplus.launcher;

import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;

import com.analytics.agent.ActivityTracker;
import com.oplus.launcher.dialog.DialogBuilder;

final class LoadAppsFailClickListener implements View.OnClickListener {

    final Launcher launcher;

    final DialogBuilder dialog;

    LoadAppsFailClickListener(Launcher launcher, DialogBuilder dialog) {
        this.launcher = launcher;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // commit() writes synchronously, so the flag is saved before the process is killed below.
        PreferenceManager.getDefaultSharedPreferences(this.launcher.getApplicationContext()).edit().putBoolean("load_allApps_fail", true).commit();
        ActivityTracker.onKillProcess(this.launcher.getApplicationContext());
        Process.killProcess(Process.myPid());
        this.dialog.dismiss();
    }
}
