/*
 * Receiver that reacts only to screen-on and screen-off actions and ignores any other action.
 */
package com.oplus.kkwidget.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 亮屏且时钟可见时刷新并恢复走时，灭屏时停止走时。
 */
final class ScreenStateReceiver extends BroadcastReceiver {

	final ClockWidget widget;

	ScreenStateReceiver(ClockWidget widget) {
		this.widget = widget;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_SCREEN_ON)) {
			if (widget.getWindowVisibility() == View.VISIBLE) {
				// One hand update is posted at once so the hands are correct on screen-on; it is
				// skipped while the runnable or handler is still null.
				if (widget.updateRunnable != null && widget.handler != null) {
					widget.handler.post(widget.updateRunnable);
				}
				widget.startTicking();
			}
		} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
			widget.stopTicking();
		}
	}
}
