/*
 * Posts DigitalClockWidget's updater to its handler on each time tick, time change or timezone
 * change it is registered for, so the digits redraw.
 */
package com.oplus.kkwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TimeTickReceiver extends BroadcastReceiver {
    final DigitalClockWidget clockWidget;

    TimeTickReceiver(DigitalClockWidget w) {
        clockWidget = w;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        clockWidget.handler.post(clockWidget.clockUpdater);
    }
}
