/*
 * Binds a list of apps to the resolved model callbacks and records the outcome against two
 * preference flags. It first reads those flags. If callbacks resolve, it calls bindAppsAdded and
 * reports success or failure for each flag that was set. If callbacks do not resolve, it sets the
 * global bind failure flag, reports it and stores a counter. Whenever a context exists, a single
 * commit at the end writes every edit and resets the load failure flag.
 */
package com.oplus.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.oplus.analytics.StatsReporter;

import java.util.ArrayList;

final class BindAllAppsRunnable implements Runnable {
    final LoaderTask task;
    final ModelCallbacks callback;
    final ArrayList items;

    BindAllAppsRunnable(LoaderTask owner, ModelCallbacks modelCallbacks, ArrayList arrayList) {
        this.task = owner;
        this.callback = modelCallbacks;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        SystemClock.uptimeMillis();
        // A null result from resolveCallback sends the run down the failure branch below.
        ModelCallbacks callbacks = this.task.resolveCallback(this.callback);
        Context c = LauncherApplication.getAppContext();
        boolean loadFailed;
        boolean drawerBlank;
        SharedPreferences.Editor e;
        if (c != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
            loadFailed = sp.getBoolean("load_allApps_fail", false);
            drawerBlank = sp.getBoolean("drawer_open_blank", false);
            e = sp.edit();
        } else {
            // Without a context there are no preferences, so both flags read false and nothing is
            // written.
            e = null;
            loadFailed = false;
            drawerBlank = false;
        }
        if (callbacks != null) {
            callbacks.bindAppsAdded(this.items);
            if (drawerBlank) {
                // The blank-drawer event reports "succ" only for a non-empty list (0 items gives
                // "fail"), and the flag is then reset. The editor is non-null here because the
                // flag can only be true when a context existed.
                StatsReporter.reportEventType(c, "drawer_opened_blank_pop_up_restart_para", this.items.size() > 0 ? "succ" : "fail");
                e.putBoolean("drawer_open_blank", false);
            }
            if (loadFailed) {
                StatsReporter.reportEventType(c, "allapp_load_fail_pop_up_restart_para", "succ");
            }
        } else {
            LauncherModel.allAppsBindFailed = true;
            StatsReporter.reportEventType(LauncherApplication.getAppContext(), "allapp_load_fail_param", "bindAllApps_callback_null");
            if (e != null) {
                // This counter is written by the commit at the end of run.
                e.putInt("bindAllApps_calback_null", 2);
            }
            if (loadFailed) {
                StatsReporter.reportEventType(c, "allapp_load_fail_pop_up_restart_para", "fail");
            }
        }
        if (e != null) {
            // One commit writes every edit made above, and the load failure flag is reset
            // whichever branch ran.
            e.putBoolean("load_allApps_fail", false).commit();
        }
    }
}
