/*
 * Handles messages posted by the sidebar containers. Message code 4097 broadcasts the hide-overlay
 * action, and every code, including that one, is then passed to the base Handler.
 */
package com.oplus.sidebar;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SampleListHandler extends Handler {
	final SampleListView view;

	SampleListHandler(SampleListView view) {
		super();
		this.view = view;
	}

	@Override
	public final void handleMessage(Message message) {
		switch(message.what) {
		case 4097: {
			Intent intent = new Intent("com.oplus.launcher.toucher.ACTION_HIDE_OVERLAY");
	        this.view.context.sendBroadcast(intent);
			}
		}

		super.handleMessage(message);
	}
}
