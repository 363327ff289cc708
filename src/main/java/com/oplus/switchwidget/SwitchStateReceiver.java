package com.oplus.switchwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Brings the switch widget up to date: its states after a system setting changed, or (order true)
 * its tiles after its switch order was changed on SettingSwitchActivity.
 */
final class SwitchStateReceiver extends BroadcastReceiver {
    final SwitchWidget widget;
    final boolean order;

    SwitchStateReceiver(SwitchWidget widget, boolean order) {
        this.widget = widget;
        this.order = order;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!order) {
            widget.refreshStates();
        } else if (intent.getIntExtra(SettingSwitchActivity.EXTRA_WIDGET_ID, 0) == widget.widgetId) {
            widget.build();
        }
    }
}
