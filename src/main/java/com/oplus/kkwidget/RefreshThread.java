package com.oplus.kkwidget;

import android.content.Intent;

final class RefreshThread extends Thread{
	
	final PicksShowAllActivity activity;
	
	RefreshThread(PicksShowAllActivity activity) {
		this.activity = activity;
	}
	
	// asks the header row to advance every three seconds while running
	public final void run() {
		while(activity.running) {
			try {
				Thread.sleep(1000L*3);
			} catch (Exception e) {
				//nothing to do
			}
			// Sent even when the sleep was interrupted, so stopping can still cause one more page
			// change.
			activity.sendBroadcast(new Intent("com.oplus.launcher.ACTION_UPDATE_PICKS_TOP_ITEM"));
		}
	}
}
