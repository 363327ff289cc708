/*
 * Handles a click by storing the "drawer_open_blank" preference as true and reporting the coming
 * process kill to the analytics tracker. It then kills the app's own process.
 */
package com.oplus.launcher;

import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;

import com.analytics.agent.ActivityTracker;
import com.oplus.launcher.dialog.DialogBuilder;

final class ResetPrefsClickListener implements View.OnClickListener {

    final Launcher launcher;

    final DialogBuilder dialog;

    ResetPrefsClickListener(Launcher launcher, DialogBuilder dialog) {
        this.launcher = launcher;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // commit() writes synchronously, so the preference is saved before the process is killed.
        PreferenceManager.getDefaultSharedPreferences(this.launcher.getApplicationContext()).edit().putBoolean("drawer_open_blank", true).commit();
        ActivityTracker.onKillProcess(this.launcher.getApplicationContext());
        Process.killProcess(Process.myPid());
        this.dialog.dismiss();
    }
}
