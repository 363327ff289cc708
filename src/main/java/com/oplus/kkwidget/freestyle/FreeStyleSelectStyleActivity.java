/*
 * Lets the user pick a ring or heart style for a new free-style widget, then waits for the
 * settings screen to confirm. start() packs the widget id and the show-app-name flag into the
 * intent, and onCreate reads them back. onCreate also wires both style views to a
 * StyleClickListener, which opens FreeStyleSettingActivity for a result. When that result arrives
 * as OK, onActivityResult broadcasts the create action and closes this screen.
 */
package com.oplus.kkwidget.freestyle;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.analytics.agent.ActivityTracker;
import com.launcher.o.plus.R;
import com.oplus.kkwidget.freestyle.util.WidgetPreferences;

public class FreeStyleSelectStyleActivity extends Activity {

	/**
	 * Stays -1 until onCreate reads the intent. StyleClickListener reads it when it opens the
	 * settings screen, and onActivityResult uses it to match the returned request code.
	 */
	int widgetId = -1;
	private boolean showAppName;

	private View.OnClickListener clickListener = new StyleClickListener(this);

	public static void start(Context context, int widgetId, boolean showAppName) {
		Intent intent = new Intent(context, FreeStyleSelectStyleActivity.class);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		intent.putExtra(WidgetPreferences.EXTRA_SHOW_APP_NAME, showAppName);
		context.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The settings screen was started with the widget id as request code
		if (requestCode == widgetId && resultCode == Activity.RESULT_OK) {
			// Sent only after the settings screen confirmed. It carries the same widget id and drop
			// flag this screen was started with.
			Intent intent = new Intent("com.oplus.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE");
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			intent.putExtra(WidgetPreferences.extraIsDropWidget, showAppName);
			sendBroadcast(intent);
			finish();
		}
		// Runs for every result, whether or not it matched this widget.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra leaves -1. Android returns no result for a negative request code, so the
		// create broadcast is never sent in that case.
		widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
		showAppName = getIntent().getBooleanExtra(WidgetPreferences.EXTRA_SHOW_APP_NAME, false);
		setContentView(R.layout.freestyle_widget_select_style);

		View ringStyle = findViewById(R.id.ring_style);
		View heartStyle = findViewById(R.id.heart_style);
		ringStyle.setOnClickListener(clickListener);
		heartStyle.setOnClickListener(clickListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
	}
}
