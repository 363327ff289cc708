/*
 * Runs when the idle timer expires: broadcasts a stop action, marks the feature closed in
 * preferences and stops ScreenShotService. Stopping the service runs its onDestroy, which releases
 * the observer, sensor listener and shell.
 */
package com.oplus.kkscreenshot.service;

import android.content.Intent;

final class StopServiceRunnable implements Runnable {
	final ScreenShotService service;

	StopServiceRunnable(ScreenShotService service) {
		this.service = service;
	}

	public final void run() {
		this.service.sendBroadcast(new Intent("com.oplus.kkscreenshot.ACTION_STOP_SCREENSHOT_SERVICE"));
		this.service.prefs.edit().putBoolean(ScreenShotService.PREF_KEY_OPEN, false).commit();
		Intent stopIntent = new Intent(this.service, ScreenShotService.class);
		this.service.stopService(stopIntent);
	}
}
