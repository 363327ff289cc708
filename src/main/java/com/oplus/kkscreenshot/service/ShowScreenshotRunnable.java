/*
 * Opens ScreenShotShow with the path of the last file the observer saw, passed as the filePath
 * extra. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a service context, not an
 * activity.
 */
package com.oplus.kkscreenshot.service;

import android.content.Intent;

import com.oplus.kkscreenshot.ScreenShotShow;

final class ShowScreenshotRunnable implements Runnable {
	final ScreenShotService service;

	ShowScreenshotRunnable(ScreenShotService service) {
		this.service = service;
	}

	public final void run() {
		Intent intent = new Intent(this.service.getApplicationContext(), ScreenShotShow.class);
		intent.putExtra("filePath", this.service.lastScreenshotPath);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.service.startActivity(intent);
	}
}
