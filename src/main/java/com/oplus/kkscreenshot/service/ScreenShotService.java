/*
 * Runs as a background service that turns a phone shake into a screenshot. onCreate caches display
 * metrics, marks the feature open in shared preferences and posts a persistent notification. It
 * also makes sure Pictures/Screenshots exists, starts a ScreenshotObserver on it, registers a
 * ShakeListener whose ShakeHandler calls captureScreenshot, and opens a root shell on a background
 * thread. captureScreenshot either broadcasts to the app's own activity or writes a screencap
 * command into that shell, and the observer reacts to the resulting file. An idle timer, restarted
 * on handled shakes, stops the service through StopServiceRunnable, and onDestroy releases what
 * onCreate set up.
 */
package com.oplus.kkscreenshot.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.kkscreenshot.KKScreenShotActivity;
import com.oplus.kkscreenshot.util.ScreenMetrics;
import com.oplus.kkscreenshot.util.ScreenshotStorage;
import com.oplus.kkscreenshot.util.ShakeCallback;
import com.oplus.kkscreenshot.util.ShakeListener;
import com.oplus.kkscreenshot.util.TimestampFormatter;

import java.io.File;
import java.io.OutputStream;

public class ScreenShotService extends Service {
	/**
	 * Static flag shared with ShakeHandler: while true, shakes are ignored. It is set true after a
	 * capture, and reset to false when the service is created or a capture fails.
	 */
	public static boolean screenshotTaken = false;
	
	public static String SCREENSHOT_ACTION = ScreenShotService.class.getName() + ".ScreenShot";
	public static String PREF_KEY_OPEN = "pref_screenshot_isopen";
	
	/**
	 * Set by ShakeHandler before each capture: true when the top task belongs to this package. It
	 * makes captureScreenshot broadcast instead of running screencap, and
	 * ScreenshotStorage.saveScreenshot clears it on failure.
	 */
	public static boolean foregroundShake = false;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		ScreenMetrics.readDisplayMetrics(this);
		screenshotTaken = false;

		// MODE_MULTI_PROCESS makes getSharedPreferences reload from disk, so other processes see
		// the flag; commit writes it synchronously.
		prefs = getSharedPreferences(getPackageName(), Context.MODE_MULTI_PROCESS);
		prefs.edit().putBoolean(PREF_KEY_OPEN, true).commit();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		builder.setContentTitle("KK Screenshot started");
		builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, KKScreenShotActivity.class), 0));
		builder.setSmallIcon(R.mipmap.ic_launcher_home);
		builder.setWhen(0L);
		builder.setTicker("ScreenShot");
		notification = builder.build();
		// With FLAG_NO_CLEAR, "clear all" leaves it. onDestroy cancels the same id 10.
		notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(10, notification);

		String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// A slash is appended only if the storage root lacks one, e.g. /sdcard becomes
		// /sdcard/Pictures/Screenshots.
		String pictureDir = (!absolutePath.endsWith("/") ? absolutePath + "/" : absolutePath) + "Pictures/Screenshots";
		File file2 = new File(pictureDir);
		if (!file2.exists()) {
			file2.mkdirs();
		}

		// The trailing slash is needed because the observer prefixes event file names with this
		// path to build lastScreenshotPath.
		this.fileObserver = new ScreenshotObserver(this, pictureDir + "/");
		this.fileObserver.startWatching();

		this.shakeListener = new ShakeListener(this);
		this.shakeListener.setCallback(this.shakeCallback);

		// The su shell is started on a separate thread so onCreate does not wait on exec; on
		// failure shellProcess stays null.
		new Thread(new Runnable() {

			public void run() {
				try {
					ScreenShotService.this.shellProcess = Runtime.getRuntime().exec("su", null, null);
				} catch (Exception e) {
					ScreenShotService.this.shellProcess = null;
					e.printStackTrace();
				}
			}

		}).start();

		this.resetIdleTimer();
	}
	
	Process shellProcess;
	
	private Notification notification;
	
	private ShakeListener shakeListener;
	private ShakeCallback shakeCallback = new ShakeHandler(this);
	
	private ScreenshotObserver fileObserver;
	/**
	 * Written by ScreenshotObserver on each matching file event and read by
	 * ShowScreenshotRunnable; empty until the first event.
	 */
	String lastScreenshotPath = "";

	/**
	 * One screencap command is written to the shell's stdin, which is then closed so the shell
	 * exits after running it. waitFor blocks until then, and a fresh su shell is opened for the
	 * next shake. Any exception, including a null shellProcess when su failed or has not started
	 * yet, leaves screenshotTaken false.
	 */
	protected final void captureScreenshot() {
		OutputStream outputStream = null;
		if (foregroundShake) {
			sendBroadcast(new Intent("com.oplus.launcher.ACTION_SCREEN_SHOT_MYACTIVITY_EVENT"));
			screenshotTaken = true;
            StatsReporter.reportEventType(getApplicationContext(), "Sidebar", "KKScreenShot__ShakeKKApp");
		} else {
			try {
				// Feed screencap to the root shell, then open a fresh shell for the next capture
				outputStream = shellProcess.getOutputStream();
				// The file goes into picturesDir, the directory the observer watches, so its
				// CLOSE_WRITE schedules the preview. Its name is kkscreenshot plus the timestamp
				// plus .png.
				String cmd = "/system/bin/screencap -p " + ScreenshotStorage.picturesDir + "kkscreenshot" + TimestampFormatter.formatNow() + ".png";
				outputStream.write(cmd.getBytes("ASCII"));
				outputStream.flush();
				outputStream.close();
				shellProcess.waitFor();
				shellProcess = Runtime.getRuntime().exec("su", null, null);
				screenshotTaken = true;
                StatsReporter.reportEventType(getApplicationContext(), "Sidebar", "KKScreenShot__ShakeOtherApps");
			} catch (Exception e) {
				screenshotTaken = false;
				e.printStackTrace();
			}finally {
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (Exception ex) {
					}
				}
			}
		}
	}
	
	SharedPreferences prefs;
	
	private Handler handler = new Handler();
	private Runnable idleTimeoutTask = new StopServiceRunnable(this);
	
	/**
	 * Replaces any pending idle stop with a fresh 300000 ms (five minute) delay; called from
	 * onCreate and after each handled shake.
	 */
	protected final void resetIdleTimer() {
		if (handler != null && idleTimeoutTask != null) {
			handler.removeCallbacks(idleTimeoutTask);
			handler.postDelayed(idleTimeoutTask, 300000L);
		}
	}

	@Override
	public void onDestroy() {
		if (fileObserver != null) {
			fileObserver.stopWatching();
			fileObserver = null;
		}
		if (shakeListener != null) {
			shakeListener.setCallback(null);
			shakeListener.unregister();
			shakeListener = null;
		}
		if (handler != null && idleTimeoutTask != null) {
            handler.removeCallbacks(idleTimeoutTask);
        }
		// Clears the open flag that onCreate set, so preference readers see the feature as off.
		prefs.edit().putBoolean(PREF_KEY_OPEN, false).commit();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(10);
		// Ends the su shell kept ready for the next capture, which would otherwise outlive the
		// service.
		if (shellProcess != null) {
			shellProcess.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
}
