/*
 * Shows a seconds countdown on the CPU monitor, ticking once per second until countdownSeconds
 * reaches 0.
 */
package com.oplus.kkwidget.toolbox.battery;

final class CountdownRunnable
implements Runnable {
    final CPUMonitorActivity activity;

    CountdownRunnable(CPUMonitorActivity cpuMonitorActivity) {
        this.activity = cpuMonitorActivity;
    }

    @Override
    public final void run() {
        if (this.activity.countdownSeconds > 0) {
            this.activity.countdownView.setText("" + this.activity.countdownSeconds);
            this.activity.countdownSeconds = this.activity.countdownSeconds - 1;
            // It reposts activity.countdownTask, not this, so the loop goes on only while that
            // field holds this runnable; from 3 it shows 3, 2, 1 and then stops.
            this.activity.countdownView.postDelayed(this.activity.countdownTask, 1000L);
        }
    }
}
