/*
 * Runs when the kid zone countdown ends. It reduces the service's allowed packages to this package
 * alone, broadcasts the times-up action, and clears the service's running flag so a new countdown
 * can start.
 */
package com.oplus.kidzone;

import android.content.Intent;
import android.os.Handler;

final class TimeUpTask implements Runnable {
    final Handler handler;
    final TimerStartReceiver receiver;

    TimeUpTask(TimerStartReceiver timerStartReceiver, Handler handler) {
        this.receiver = timerStartReceiver;
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.receiver.service.allowedPackages.clear();
        // Keeping this package allowed leaves the app's own screens open while every other app is
        // blocked.
        this.receiver.service.allowedPackages.add(this.receiver.service.getPackageName());
        this.receiver.service.sendBroadcast(new Intent("com.oplus.kidszone.ACTION_TIMES_UP"));
        // Removes any other queued posting of this same task from its handler.
        this.handler.removeCallbacks(this);
        this.receiver.service.running = false;
        StringBuilder sb = new StringBuilder();
        sb.append("handler time up");
        sb.append(this.receiver.service.allowedPackages.size());
    }
}
