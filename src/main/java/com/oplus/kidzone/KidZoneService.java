/*
 * Background service that keeps the kid zone running. It builds a list of allowed package names,
 * holds a dim-screen wake lock, and posts a ForegroundCheckTask on a handler. It also registers
 * receivers for the game-begin and temple-setting broadcasts. A start carrying the reload extra
 * only rebuilds the allowed list, while a plain start replaces the wake lock and the check task.
 * The static helpers give other classes access to the allowed list and to the running flag, which
 * stopRunning and onDestroy set to false.
 */
package com.oplus.kidzone;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import java.util.ArrayList;

public class KidZoneService extends Service {
	
	Runnable checkRunnable;
	Handler handler;
	ActivityManager activityManager;
	PowerManager.WakeLock wakeLock;
	boolean running = false;
	boolean unlimited = false;
	ArrayList allowedPackages;
	private PackageManager packageManager;
	
    /**
     * Always begins with this app's own package, "android" and "com.android.vending", followed by
     * the package of each selected component. For example, "a.b/.Main;;c.d/.Game" adds a.b and
     * c.d. Duplicates may appear and do not affect the lookup.
     */
    void loadAllowedPackages() {
    	allowedPackages = new ArrayList();
    	allowedPackages.add(this.getPackageName());
    	allowedPackages.add("android");
    	allowedPackages.add("com.android.vending");
    	
    	String apps = getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getString("key_applist_selected", null);
		if (apps != null) {
			String[] pks = apps.split(";");
			for (int i = 0; i < pks.length;i++) {
				if (!pks[i].equals("")) {
					ComponentName comp = ComponentName.unflattenFromString(pks[i]);
					allowedPackages.add(comp.getPackageName());
				}
			}
		}
    }
	
	public static void start(Context context) {
		Intent intent = new Intent(context, KidZoneService.class);
		context.startService(intent);
	}

	static boolean isAllowedPackage(KidZoneService service, String packageName) {
		// A linear exact-match scan over the list built by loadAllowedPackages, so the list must
		// already be loaded.
		for (String allowed : (ArrayList<String>) service.allowedPackages) {
			if (allowed.equals(packageName)) {
				return true;
			}
		}
		return false;
	}
	
	public static void reloadUnlimitApps(Context context) {
		Intent intent = new Intent(context, KidZoneService.class);
		intent.putExtra("extra_reload_unlimit_apps", true);
		context.startService(intent);
	}
	
	public static void stop(Context context) {
		Intent intent = new Intent(context, KidZoneService.class);
		context.stopService(intent);
	}

	static void stopRunning(KidZoneService service) {
		try {
			service.running = false;
		} catch(Exception e) {
			
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		packageManager = this.getPackageManager();
		activityManager = (ActivityManager)this.getSystemService(this.ACTIVITY_SERVICE);
		// Created with no looper argument, so posted tasks run on the thread that ran onCreate,
		// the service's main thread.
		handler = new Handler();
		// Loaded here so the list exists before onStartCommand posts any check task.
		this.loadAllowedPackages();
		
		IntentFilter startIntent = new IntentFilter("com.oplus.kidszone.ACTION_GAME_BEGINE");
		this.registerReceiver(new TimerStartReceiver(this), startIntent);
		
		IntentFilter resetIntent = new IntentFilter("com.oplus.kidszone.ACTION_TEMPLE_SETTING");
		this.registerReceiver(new ResetTimerReceiver(this), resetIntent);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		handler.removeCallbacks(checkRunnable);
		
		try {
			this.running = false;
		} catch(Exception e) {
			
		}
		if(wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		stopSelf();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			// The reload path returns before the wake lock and task code, so a reload never
			// restarts the check loop or touches the lock.
			if (intent.getBooleanExtra("extra_reload_unlimit_apps", false)) {
				this.loadAllowedPackages();
				return START_NOT_STICKY;
			}
		}

		// Each plain start releases any held wake lock and removes the earlier check task, then
		// acquires a new lock and posts a new task. The fields keep only the latest of each, and
		// those are what onDestroy releases and removes.
		PowerManager powerManager = (PowerManager) getSystemService(Service.POWER_SERVICE);
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "kids_lock");
		wakeLock.acquire();

		handler.removeCallbacks(checkRunnable);
		checkRunnable = new ForegroundCheckTask(this, powerManager);
		
		handler.post(checkRunnable);
		return super.onStartCommand(intent, flags, startId);
	}
}
