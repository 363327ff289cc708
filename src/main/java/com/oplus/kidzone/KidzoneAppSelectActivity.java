/*
 * Settings page that hosts an AppListView in select mode, whose trailing add cell opens the app
 * chooser. The chooser's result is written to "key_applist_selected". The platform calls onResume
 * after onActivityResult, so the refresh there picks up the new selection.
 */
package com.oplus.kidzone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.analytics.agent.ActivityTracker;
import com.launcher.o.plus.R;

public class KidzoneAppSelectActivity extends Activity {

	private LinearLayout container;
	
	private AppListView appListView;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Stores the result only for request code 70 (the code AppListView uses) with an OK
		// result. A cancelled chooser leaves the previous selection untouched.
		if ((requestCode == 70) && (resultCode == Activity.RESULT_OK)) {
			String keys = data.getStringExtra("intent_key_apps");
			getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).edit().putString("key_applist_selected", keys).commit();
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.kidzone_app_select);
		container = (LinearLayout)findViewById(R.id.container);
		appListView = new AppListView(this, true);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		
		container.addView(appListView, params);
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
			// Re-reads the stored selection each time the page returns, including right after a
			// chooser result was saved.
			appListView.refresh();
		}
		ActivityTracker.onResume(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
}
