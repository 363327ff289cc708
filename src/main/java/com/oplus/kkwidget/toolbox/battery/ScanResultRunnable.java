package com.oplus.kkwidget.toolbox.battery;

import java.util.ArrayList;

/**
 * On the UI thread: takes the measured apps as the list's data and ends the scan (message 2).
 */
final class ScanResultRunnable implements Runnable {
    final CPUMonitorActivity activity;
    final ArrayList result;

    ScanResultRunnable(CPUMonitorActivity activity, ArrayList result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        this.activity.processes = this.result;
        this.activity.handler.sendEmptyMessage(2);
    }
}
