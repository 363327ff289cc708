package com.oplus.kkwidget.toolbox.battery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Collections;

final class CpuMonitorHandler
extends Handler {
    final CPUMonitorActivity activity;

    CpuMonitorHandler(CPUMonitorActivity cpuMonitorActivity) {
        this.activity = cpuMonitorActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Message 2 ends the scan. It drops the pending wave task from the countdown view, sorts by
        // highest CPU first, and hides the loading views. Sorting before setAdapter makes the list
        // draw in sorted order.
        if (message.what == 2) {
            this.activity.countdownView.removeCallbacks(this.activity.waveTask);
            Collections.sort(this.activity.processes, new CpuRateComparator(this));
            this.activity.listView.setAdapter(this.activity.cpuAdapter);
            this.activity.countdownView.setVisibility(View.GONE);
            this.activity.listLayout.setVisibility(View.GONE);
            this.activity.loadingBar.setVisibility(View.GONE);
            this.activity.showResults();
        }
        super.handleMessage(message);
    }
}
