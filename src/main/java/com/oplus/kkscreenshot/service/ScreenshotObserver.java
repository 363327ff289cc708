/*
 * Watches the screenshot directory for files whose names start with Screenshot or kkscreenshot,
 * and schedules ShowScreenshotRunnable once a file is fully written. Each matching event stores
 * the full path on the service. A MODIFY cancels a pending show and CLOSE_WRITE reposts it 500 ms
 * later, so the preview appears only after writes stop.
 */
package com.oplus.kkscreenshot.service;

import android.os.FileObserver;
import android.os.Handler;

import com.oplus.analytics.StatsReporter;

final class ScreenshotObserver extends FileObserver {
	ScreenshotObserver(ScreenShotService service, String path) {
		super(path, FileObserver.MODIFY | FileObserver.CLOSE_WRITE);
		this.service = service;
		this.basePath = path;
		showTask = new ShowScreenshotRunnable(service);
		// This Handler binds to the thread that builds the observer, the service's main thread in
		// onCreate. So showTask runs there, although onEvent arrives on FileObserver's own thread.
		handler = new Handler();
	}
	
	private String basePath = "";
	private Handler handler;
	private Runnable showTask;
	final ScreenShotService service;

	@Override
	public final void onEvent(int event, String path) {
		if (path != null &&(path.startsWith("Screenshot") || path.startsWith("kkscreenshot"))) {
			service.lastScreenshotPath = basePath + path;
			switch (event) {
			case FileObserver.MODIFY:
				handler.removeCallbacks(showTask);
				break;
			case FileObserver.CLOSE_WRITE:
				handler.postDelayed(showTask, 500);
				
				// Only system-made files are counted here; kkscreenshot captures are reported by
				// captureScreenshot.
				if (path.startsWith("Screenshot")) {
					StatsReporter.reportEventType(service.getApplicationContext(), "Sidebar", "KKScreenShot__SystemScreenshot");
				}
				break;
			default:
				break;
			}
		}
	}
}
