/*
 * Screen that lists clock themes in a grid and stores the user's choice. onCreate sets up the
 * views, reads the start extras and the starting themeKey, and tries to open the theme package's
 * context. The first onWindowFocusChanged starts LoadThemeTask, which fills items and installs a
 * ThemeAdapter. Grid clicks go through the handler to ItemClickRunnable, which updates the stored
 * key and selectedIndex. On focus loss, a changed stored key triggers the clock update broadcast.
 */
package com.oplus.kkwidget.clock;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.analytics.agent.ActivityTracker;
import com.launcher.o.plus.R;
import com.oplus.launcher.BaseCompatActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;
import java.util.List;

public class ClockSettingActivity extends BaseCompatActivity implements AdapterView.OnItemClickListener {

	/**
	 * isDropWidget is sent back in the update broadcast only when startType is 101.
	 */
	public static void start(Context context, int startType, boolean isDropWidget) {
		Intent intent = new Intent(context, ClockSettingActivity.class);
		intent.putExtra("extra_start_type", startType);
		intent.putExtra("extra_is_drop_widget", isDropWidget);
		context.startActivity(intent);
	}

	private int startType;
	private boolean isDropWidget;

	ThemeAdapter adapter;
	GridView gridView;

	List<ThemeItem> items;
	private Handler handler;

	ProgressBar progressBar;

	LayoutInflater inflater;
	LayoutInflater themeInflater;

	Context themeContext;

	String themeKey;

	/**
	 * Index in items of the applied theme, or -1 when there is none. addItem and ItemClickRunnable
	 * keep it in step with the applied flags.
	 */
	int selectedIndex = -1;

	/**
	 * Makes the theme load run once, on the first window focus change rather than in onCreate.
	 */
	private boolean needsLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clock_theme_list_view);

		// An absent extra defaults to 102, the mode that preselects the saved theme.
		startType = getIntent().getIntExtra("extra_start_type", 102);
		isDropWidget = getIntent().getBooleanExtra("extra_is_drop_widget", false);

		progressBar = (ProgressBar) findViewById(R.id.kk_clock_progressbar);
		progressBar.setVisibility(View.VISIBLE);
		gridView = (GridView) findViewById(R.id.kk_clock_grid_view);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			gridView.setBackground(getWallpaper());
		} else {
			gridView.setBackgroundDrawable(getWallpaper());
		}
		gridView.setOnItemClickListener(this);

		handler = new ActivityHandler(this);
		items = new ArrayList<ThemeItem>();
		// startType chooses the initial themeKey. 101 gives an empty key so nothing starts
		// applied, 102 gives the saved key, and any other value leaves it null.
		switch(startType){
		case 101:
			themeKey = "";
			break;
		case 102:
			themeKey = SettingsPrefs.getClockThemeKey(this);
			break;
		}

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		try {
			// If the package is missing, themeContext stays null and themeInflater is never
			// created, so LoadThemeTask skips the package's themes.
			themeContext = createPackageContext("com.oplus.kkwidget.kkclockwidgettheme", Context.CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(themeContext != null){
			themeInflater = (LayoutInflater) themeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		needsLoad = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the view and inflater references. Clearing the adapter also empties the items
		// list, because the adapter holds the same list object.
		inflater = null;
		themeInflater = null;
		themeContext = null;
		progressBar = null;
		if (adapter != null) {
			adapter.clear();
			adapter = null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The selection change runs 50 ms later in ItemClickRunnable on the handler's thread, not
		// inside the click callback.
		handler.postDelayed(new ItemClickRunnable(this, position), 50);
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

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (needsLoad) {
			// Loading runs once on a pool thread; clearing needsLoad stops later focus changes
			// from reloading.
			new LoadThemeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{null});
			needsLoad = false;
		}
		// On focus loss, the broadcast is sent only if the stored key now differs from the one the
		// screen opened with. In mode 101 it is also sent only after a theme was picked here, and
		// it carries isDropWidget.
		if (!hasFocus && !TextUtils.equals(themeKey, SettingsPrefs.getClockThemeKey(this))) {
			if (startType == 101) {
				if (selectedIndex != -1) {
					Intent intent = new Intent("action_clock_view_update");
					intent.putExtra("extra_is_drop_widget", isDropWidget);
					sendBroadcast(intent);
				}
			} else {
				sendBroadcast(new Intent("action_clock_view_update"));
			}
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * When applied, selectedIndex becomes the index the item is about to take; with two items
	 * already listed, that is 2. If several items are applied, the last one wins.
	 */
	final void addItem(int layoutId, String key, boolean applied, boolean useThemeInflater) {
		if (applied) {
			selectedIndex = items.size();
		}
		ThemeItem item = new ThemeItem(layoutId, key, applied, useThemeInflater);
		items.add(item);
	}
}
