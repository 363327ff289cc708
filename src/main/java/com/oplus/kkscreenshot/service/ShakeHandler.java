/*
 * Decides what a shake does: nothing while a screenshot is marked taken. Otherwise it records
 * whether this app's package owns the top running task in foregroundShake and asks the service to
 * capture. Any failure clears screenshotTaken, and the idle timer restarts after each handled
 * shake.
 */
package com.oplus.kkscreenshot.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.text.TextUtils;

import com.oplus.kkscreenshot.util.ShakeCallback;

import java.util.List;

final class ShakeHandler implements ShakeCallback {
	
	final ScreenShotService service;
	
	ShakeHandler(ScreenShotService service) {
		this.service = service;
	}

	public final void onShake() {
		if (!ScreenShotService.screenshotTaken) {
			try {
				ScreenShotService.foregroundShake = false;
				ActivityManager manager = (ActivityManager)this.service.getSystemService(Context.ACTIVITY_SERVICE);
				List<RunningTaskInfo> tasks = manager.getRunningTasks(1);
				// getRunningTasks(1) returns at most the top task; an empty list throws here and
				// lands in the catch.
				RunningTaskInfo task = tasks.get(0);
				String packageName = task.topActivity.getPackageName();
				ScreenShotService.foregroundShake = TextUtils.equals(packageName, this.service.getPackageName());
				this.service.captureScreenshot();
			} catch (Exception e) {
				ScreenShotService.screenshotTaken = false;
				e.printStackTrace();
			}
			service.resetIdleTimer();
		}
	}
}
