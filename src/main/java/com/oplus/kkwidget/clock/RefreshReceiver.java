/*
 * Broadcast receiver that, for any intent it receives, has the clock widget reload its theme
 * through refreshTheme.
 */
package com.oplus.kkwidget.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {

	final ClockWidget widget;

	RefreshReceiver(ClockWidget widget) {
		this.widget = widget;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		widget.refreshTheme();
	}
}
