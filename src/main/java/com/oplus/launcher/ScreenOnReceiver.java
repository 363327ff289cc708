/*
 * When the screen turns on, posts the clock's ticker to redraw it at once, and creates the handler
 * and ticker first if either is missing.
 */
package com.oplus.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenOnReceiver extends BroadcastReceiver {
    final DigitalClock clock;

    ScreenOnReceiver(DigitalClock clock) {
        this.clock = clock;
    }

    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
            // The posted tick updates the text but schedules no further tick.
            this.clock.skipNextSchedule = true;
            if (this.clock.handler == null || this.clock.ticker == null) {
                this.clock.initTicker();
            }
            this.clock.handler.post(this.clock.ticker);
        }
    }
}
