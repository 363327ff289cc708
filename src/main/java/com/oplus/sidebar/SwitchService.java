/*
 * Background service that owns the sidebar overlay. onCreate loads the settings singleton, builds
 * the overlay controller, registers RecentsReceiver for overlay, handle, screen-off and shutdown
 * actions, then applies preferences once and again on every change. The receiver and the
 * preference listener both reach back into the package fields overlayController, config and
 * handleShown. onDestroy hides the overlay, unregisters both listeners, releases the controller
 * and clears isRunning.
 */
package com.oplus.sidebar;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.IBinder;
import android.preference.PreferenceManager;

public class SwitchService extends Service {
	
	 /**
	  * Static, so it is shared by all instances; true from the end of onCreate until onDestroy.
	  */
	 private static boolean isRunning;
	 static boolean debugEnabled = true;
	 private SwitchService$RecentsReceiver recentsReceiver;
	 SidebarOverlayManager overlayController; 
	 SidebarSettings config;
	 private SharedPreferences preferences;
	 private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
	 /**
	  * Starts true, so a configuration change asks for a restart unless a handle-hide broadcast
	  * has cleared it.
	  */
	 boolean handleShown = true;
	 
	 @Override
	 public void onCreate() {
	      super.onCreate();
	      this.config = SidebarSettings.getInstance(this);
	      this.overlayController = new SidebarOverlayManager(this);
	      this.recentsReceiver = new SwitchService$RecentsReceiver(this);
	      IntentFilter filter = new IntentFilter();
	      filter.addAction("com.oplus.launcher.toucher.ACTION_SHOW_OVERLAY");
	      filter.addAction("com.oplus.launcher.toucher.ACTION_HIDE_OVERLAY");
	      filter.addAction("com.oplus.launcher.toucher.ACTION_HANDLE_HIDE");
	      filter.addAction("com.oplus.launcher.toucher.ACTION_HANDLE_SHOW");
	      filter.addAction("com.oplus.launcher.toucher.ACTION_TOGGLE_OVERLAY");
	      filter.addAction("android.intent.action.SCREEN_OFF");
	      filter.addAction("android.intent.action.ACTION_SHUTDOWN");
	      this.registerReceiver(this.recentsReceiver, filter);
	      this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
	      // A null key marks the first full load rather than a change to one preference.
	      this.applyPreferences(this, this.preferences, (String)null);
	      this.preferenceListener = new SidebarPreferenceListener(this);
	      this.preferences.registerOnSharedPreferenceChangeListener(this.preferenceListener);
	      isRunning = true;
	   }

	   public final void applyPreferences(Context context, SharedPreferences preferences, String key) {
	      // Settings load before the controller is notified, so the controller sees the new
	      // values.
	      this.config.load(context, preferences);
	      this.overlayController.onPreferenceChanged(key);
	   }

	   @Override
	   public void onConfigurationChanged(Configuration newConfig) {
	      super.onConfigurationChanged(newConfig);

	      try {
	         // Errors while hiding are swallowed so the restart and layout refresh below still
	         // run.
	         if(this.overlayController.isShowing()) {
	            this.recentsReceiver.hideOverlay();
	         }
	      } catch (Exception e) {
	      }

	      if(isRunning) {
	         // This broadcast also reaches this service's own receiver, which hides the overlay if
	         // it is still showing.
	         this.sendBroadcast(new Intent("com.oplus.launcher.toucher.ACTION_HIDE_OVERLAY"));
	         if(this.handleShown) {
	            // Restart the service so it picks up the new configuration
	            Intent serviceIntent = new Intent(this, SwitchService.class);
	            if(isRunning) {
	               this.stopService(serviceIntent);
	            }

	            this.startService(serviceIntent);
	         }

	         // The layout refresh runs whether or not a restart was requested.
	         this.overlayController.refreshLayout();
	      }

	   }

	   @Override
	   public void onDestroy() {
	      super.onDestroy();
	      if(this.overlayController.isShowing()) {
	         this.recentsReceiver.hideOverlay();
	      }

	      this.unregisterReceiver(this.recentsReceiver);
	      this.overlayController.release();
	      this.preferences.unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
	      isRunning = false;
	   }

	   @Override
	   public int onStartCommand(Intent intent, int flags, int startId) {
	      super.onStartCommand(intent, flags, startId);
	      return 1;
	   }

	   @Override
	   public IBinder onBind(Intent intent) {
	      // Returning null means clients cannot bind; the service is used only through start
	      // requests and broadcasts.
	      return null;
	   }
	
}
