/*
 * Refreshes the activity's runningProcesses list, then builds the app list with the method
 * matching the device's Android version.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.os.Build;

import java.util.ArrayList;

final class ProcessLoader
implements Runnable {
    final CPUMonitorActivity activity;

    ProcessLoader(CPUMonitorActivity cpuMonitorActivity) {
        this.activity = cpuMonitorActivity;
    }

    @Override
    public final void run() {
        if (this.activity.runningProcesses != null) {
            // The old list is cleared before the field is replaced, so anything still holding it
            // sees it empty.
            this.activity.runningProcesses.clear();
        }
        this.activity.runningProcesses = (ArrayList)com.jaredrummler.android.processes.a.a(this.activity.getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.activity.buildAppListModern();
        } else {
            this.activity.buildAppListLegacy();
        }
    }
}
