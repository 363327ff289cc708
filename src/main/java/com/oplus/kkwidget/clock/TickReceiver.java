/*
 * Receiver that, for every broadcast it gets, posts the widget's hand update runnable to the
 * widget's handler; both must already be set.
 */
package com.oplus.kkwidget.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TickReceiver extends BroadcastReceiver {

	final ClockWidget widget;

	TickReceiver(ClockWidget widget) {
		this.widget = widget;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		widget.handler.post(widget.updateRunnable);
	}
}
