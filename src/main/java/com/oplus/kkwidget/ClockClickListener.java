/*
 * Opens the clock intent prepared by DigitalClockWidget when the digital clock area is tapped; a
 * null intent does nothing, and any launch exception is swallowed.
 */
package com.oplus.kkwidget;

import android.view.View;

final class ClockClickListener implements View.OnClickListener {
    final DigitalClockWidget clockWidget;

    ClockClickListener(DigitalClockWidget w) {
        clockWidget = w;
    }

    @Override
    public final void onClick(View view) {
        if (clockWidget.clockIntent != null) {
            try {
                clockWidget.getContext().startActivity(clockWidget.clockIntent);
            } catch (Exception ignored) {
            }
        }
    }
}
