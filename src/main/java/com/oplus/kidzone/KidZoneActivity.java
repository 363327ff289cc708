/*
 * Runs the kid zone home screen: a grid of allowed apps, a lock overlay view, and an options menu
 * whose unlock and setting entries both sit behind a password dialog. onCreate snapshots the
 * current Wi-Fi and mobile data states into the "Kids_Zone" preferences and registers a receiver
 * for the time-up broadcast. onStart then starts KidZoneService and applies the configured network
 * mode. onResume refreshes the grid and asks the service to reload its allowed packages. The
 * static helpers let separate listener and callback classes act on this activity when their
 * dialogs are answered.
 */
package com.oplus.kidzone;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;

import com.analytics.agent.ActivityTracker;
import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.ListDialog;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.lang.reflect.Field;

public class KidZoneActivity extends Activity {

	private AppListView appListView;
	
	View lockView;
	
	private BroadcastReceiver timeUpReceiver;
	
	/**
	 * Set by onNewIntent and never cleared. Once a new intent arrives, every later onStart of this
	 * instance skips the whole setup.
	 */
	private boolean fromNewIntent;

	final void showTimeUpDialog() {
		ListDialog listDialog = new ListDialog(this);
		listDialog.setTitleText(R.string.time_up_dialog_title);
		listDialog.setMessageText(R.string.time_up_dialog_msg);
		listDialog.setNegativeListener(new UnlockDialogClickListener(this, listDialog));
		listDialog.show();
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, KidZoneActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	static void enableNetwork(KidZoneActivity activity) {
		NetworkUtils.setMobileData(activity, true);
		NetworkUtils.setWifiEnabled(activity, true);
	}

	static void requestPassword(KidZoneActivity activity, UnlockCallback callback) {
		activity.showPasswordDialog(callback);
	}

	private void showPasswordDialog(UnlockCallback callback) {
		ListDialog listDialog = new ListDialog(this);
		KidzoneLockView lockView = new KidzoneLockView(this);
		lockView.setCallback(new DismissingCallback(this, callback, listDialog));
		listDialog.setCustomView(lockView);
		listDialog.show();
	}

	/**
	 * Shows the introduction only while "key_first_running" is true (it defaults to true), unless
	 * force is set. The positive listener is handed the same preferences object.
	 */
	private void showFirstRunTip(boolean force) {
		SharedPreferences sharedPreferences = getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS);
		if (!sharedPreferences.getBoolean("key_first_running", true)) {
			if (!force) {
				return;
			}
		}
		ListDialog listDialog = new ListDialog(this);
		listDialog.setTitleText(R.string.tip);
		listDialog.setMessageText(R.string.tip_for_introduce);
		listDialog.setPositiveListener(new FirstRunDismissListener(this, sharedPreferences, listDialog));
		listDialog.setCanceledOnTouchOutside(false);
		listDialog.show();
	}

	/**
	 * Sets mobile data and Wi-Fi to the values NetworkUtils reports. Airplane mode is touched only
	 * when the "air_plane_mode" option is on, and then it is set from the stored
	 * "key_airplane_is_enable" flag.
	 */
	static void restoreNetworkState(KidZoneActivity activity) {
		NetworkUtils.setMobileData(activity, NetworkUtils.isGprsEnabled(activity));
		NetworkUtils.setWifiEnabled(activity, NetworkUtils.isWifiEnabled(activity));
		if (activity.getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getBoolean("air_plane_mode", false)) {
			NetworkUtils.setAirplaneMode(activity, activity.getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getBoolean("key_airplane_is_enable", false));
		}
	}

	/**
	 * Killing its own process also ends the service and anything else in this process, so the
	 * finish broadcast has to be sent first.
	 */
	static void finishKidZone(KidZoneActivity activity) {
		activity.sendBroadcast(new Intent("com.oplus.launcher.ACTION_KIDZONE_FINISH"));
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);		
		setContentView(R.layout.kidzoom_main_activity);
		
		IntentFilter timeup = new IntentFilter("com.oplus.kidszone.ACTION_TIMES_UP");
		timeUpReceiver =  new LockScreenReceiver(this);
		registerReceiver(timeUpReceiver , timeup);
		
		appListView = (AppListView)findViewById(R.id.applist);
		lockView = findViewById(R.id.view);
		
		lockView.setOnClickListener(new UnlockClickListener(this));
		
		// Taken in onCreate, which runs before onStart applies the configured network mode, so the
		// snapshot records the radios as they were before kid zone switched them.
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getNetworkInfo(1);
		getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).edit().putBoolean("key_wifi_is_enable", info.isConnected()).commit();
		getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).edit().putBoolean("key_gprs_is_enable", NetworkUtils.isMobileDataEnabled(this)).commit();
		
		if (getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getBoolean("air_plane_mode", false)) {
			NetworkUtils.syncAirplaneModeState(this);
		}
		
		// Pretend there is no hardware menu key so the overflow menu is shown
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if(menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.kidzone_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
		if (timeUpReceiver != null) {
			unregisterReceiver(timeUpReceiver);
		}
		super.onDestroy();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The search key is always consumed. The back key is consumed only while kid zone is
		// enabled, so back does not close this screen then.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		}
		
		if ((keyCode == KeyEvent.KEYCODE_BACK) && SettingsPrefs.isKidZoneEnabled(this)) {
			return true;
		}
					
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		fromNewIntent = true;
		super.onNewIntent(intent);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Both entries open the same password dialog and differ only in the callback that runs
		// after it.
		switch (menuItem.getItemId()) {
			 case R.id.unlock:
				 showPasswordDialog(new ServiceStopCallback(this));
				 break;
			 
			 case R.id.setting:
				 showPasswordDialog(new TempleSettingCallback(this));
				 break;
		}
		return super.onOptionsItemSelected(menuItem);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (appListView != null) {
			// Runs on every resume, so changes to the selection made in the meantime reach both
			// the grid and the service's allowed set.
			appListView.refresh();
			KidZoneService.reloadUnlimitApps(this);
		}
		
		// While the lock overlay is visible, the time-up dialog is shown again on each resume.
		if (lockView.getVisibility() == View.VISIBLE) {
			showTimeUpDialog();
		}
		ActivityTracker.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		if (fromNewIntent) {
			return;
		}
			
		if (SettingsPrefs.isKidZoneEnabled(this)) {
			
			showFirstRunTip(false);
			
			KidZoneService.start(this);
			
			SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(this);
			// "config_internet" comes from the default preferences, which is where
			// PreferenceActivity stores KidzoneConfigActivity's list value. 0 turns both radios
			// off, 1 turns both on, and 2 enables Wi-Fi only. Any other number leaves them
			// unchanged, and a non-numeric value throws NumberFormatException.
			int state = Integer.parseInt(pre.getString("config_internet", "0"));
			switch(state) {
			case 0:
				NetworkUtils.setWifiEnabled(this, false);
				NetworkUtils.setMobileData(this, false);
				break;
				
			case 1:
				NetworkUtils.setWifiEnabled(this, true);
				NetworkUtils.setMobileData(this, true);
				break;
				
			case 2:
				NetworkUtils.setWifiEnabled(this, true);
				NetworkUtils.setMobileData(this, false);
				break;
			}
			
			if (getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getBoolean("air_plane_mode", false)) {
				// With the airplane option on, syncAirplaneModeState runs before airplane mode is
				// forced on.
				NetworkUtils.syncAirplaneModeState(this);
				NetworkUtils.setAirplaneMode(this, true);
			}
			
			//确认是否有跳过首次的介绍直接进应用的情况
			String temp = getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getString("key_applist_selected", "");
			// An empty selection shows the tip again even after the first run, by passing force.
			if (temp.equals("")) {
				showFirstRunTip(true);
			}
		} else {
			// When kid zone is disabled, only this notice appears. Neither the service start nor
			// the network changes happen.
			ListDialog listDialog = new ListDialog(this);
			listDialog.setTitleText(R.string.notice);
			listDialog.setMessageText(R.string.tip_for_enable_kidzone);
			listDialog.setPositiveListener(new CommonPrefClickListener(this, listDialog));
			listDialog.setCanceledOnTouchOutside(false);
			listDialog.show();
		}
	}
}
