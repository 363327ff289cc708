/*
 * Handler that the settings activity uses to post delayed click work; messages get only the base
 * class's default handling.
 */
package com.oplus.kkwidget.clock;

import android.os.Handler;
import android.os.Message;

final class ActivityHandler extends Handler {

	final ClockSettingActivity activity;

	ActivityHandler(ClockSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
