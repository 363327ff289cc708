/*
 * Calls the digital clock's refreshFormat on each change it is notified of, through a Handler on
 * the thread that created it.
 */
package com.oplus.launcher;

import android.database.ContentObserver;
import android.os.Handler;

final class TimeFormatObserver extends ContentObserver {
    final DigitalClock clock;

    public TimeFormatObserver(DigitalClock clock) {
        super(new Handler());
        this.clock = clock;
    }

    public final void onChange(boolean z) {
        this.clock.refreshFormat();
    }
}
