/*
 * Runnable that, unless tickerStopped is set on the clock, writes the current time in the clock's
 * format and reposts itself for the next minute; skipNextSchedule suppresses exactly one repost
 * and is then cleared.
 */
package com.oplus.launcher;

import android.os.SystemClock;
import android.text.format.DateFormat;

final class ClockTicker implements Runnable {
    final DigitalClock clock;

    ClockTicker(DigitalClock digitalClock) {
        this.clock = digitalClock;
    }

    public final void run() {
        if (!this.clock.tickerStopped) {
            this.clock.calendar.setTimeInMillis(System.currentTimeMillis());
            this.clock.setText(DateFormat.format(this.clock.format, this.clock.calendar));
            this.clock.invalidate();
            if (!this.clock.skipNextSchedule) {
                // Example: an uptime of 125000 ms gives 125000 % 60000 = 5000, so the next tick is
                // posted at 125000 + 55000 = 180000, a whole minute of the uptime clock.
                long uptimeMillis = SystemClock.uptimeMillis();
                // Schedule the next tick at the start of the next minute.
                this.clock.handler.postAtTime(this.clock.ticker, uptimeMillis + (60000 - (uptimeMillis % 60000)));
                return;
            }
            this.clock.skipNextSchedule = false;
        }
    }
}
