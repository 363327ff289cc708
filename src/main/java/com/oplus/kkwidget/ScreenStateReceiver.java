/*
 * Stops DigitalClockWidget's time updates when the screen turns off. On screen-on it redraws the
 * clock and re-registers for ticks, but only if the widget's window is visible.
 */
package com.oplus.kkwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ScreenStateReceiver extends BroadcastReceiver {
    final DigitalClockWidget clockWidget;

    ScreenStateReceiver(DigitalClockWidget w) {
        clockWidget = w;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_SCREEN_ON)) {
            // A clock whose window is hidden stays paused; onWindowVisibilityChanged restarts it
            // when the window becomes visible.
            if (View.VISIBLE == clockWidget.getWindowVisibility()) {
                if (clockWidget.clockUpdater != null && clockWidget.handler != null) {
                    clockWidget.handler.post(clockWidget.clockUpdater);
                }
                clockWidget.registerTimeReceiver();
            }
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            clockWidget.unregisterTimeReceiver();
        }
    }
}
