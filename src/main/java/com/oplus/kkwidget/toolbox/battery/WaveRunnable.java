/*
 * Animates the CPU monitor's wave drawable by stepping its level by 100 between 0 and 10000,
 * reposting waveTask on the countdown view until the handler removes it.
 */
package com.oplus.kkwidget.toolbox.battery;

final class WaveRunnable
implements Runnable {
    final CPUMonitorActivity activity;

    WaveRunnable(CPUMonitorActivity cpuMonitorActivity) {
        this.activity = cpuMonitorActivity;
    }

    @Override
    public final void run() {
        // Direction flips at the bounds, so from 0 it takes 100 steps to reach 10000 and another
        // 100 to return.
        if (this.activity.waveLevel <= 0) {
            this.activity.waveRising = true;
        }
        if (this.activity.waveLevel >= 10000) {
            this.activity.waveRising = false;
        }
        if (this.activity.waveRising) {
            this.activity.waveLevel = this.activity.waveLevel + 100;
            this.activity.waveDrawable.setLevel(this.activity.waveLevel);
            this.activity.countdownView.post(this.activity.waveTask);
        } else {
            this.activity.waveLevel = this.activity.waveLevel - 100;
            this.activity.waveDrawable.setLevel(this.activity.waveLevel);
            this.activity.countdownView.post(this.activity.waveTask);
        }
    }
}
