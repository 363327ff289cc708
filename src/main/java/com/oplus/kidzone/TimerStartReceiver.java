package com.oplus.kidzone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

final class TimerStartReceiver extends BroadcastReceiver {
    final KidZoneService service;

    TimerStartReceiver(KidZoneService kidZoneService) {
        this.service = kidZoneService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // running stops a second countdown from stacking while one is pending. TimeUpTask
        // clears it.
        if (!this.service.running) {
            this.service.running = true;
            // "config_time" is a string that defaults to "30". A value that is not a number throws
            // NumberFormatException. A value of zero or less starts no countdown but leaves
            // running true.
            int i = Integer.parseInt(context.getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getString("config_time", "30"));
            if (i > 0) {
                Handler handler = new Handler();
                // configured time is in minutes
                handler.postDelayed(new TimeUpTask(this, handler), (long) (i * 60000));
            }
        }
    }
}
