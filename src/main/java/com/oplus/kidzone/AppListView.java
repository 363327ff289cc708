/*
 * Shows the kid zone's chosen apps in a grid. The choice is read from the "key_applist_selected"
 * entry of the "Kids_Zone" preferences, stored as a semicolon-separated list of flattened
 * component names. refresh rebuilds both the displayed list and the selected components, and
 * clicks rely on its result. In select mode, a click on the trailing cell opens ChoseAppsActivity
 * with the current selection. Otherwise a click launches the app and broadcasts its package on the
 * game-begin action that KidZoneService registers for.
 */
package com.oplus.kidzone;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.launcher.o.plus.R;
import com.oplus.launcher.ChoseAppsActivity;
import com.oplus.launcher.util.LauncherUtils;

import java.util.ArrayList;
import java.util.List;

public class AppListView extends LinearLayout implements AdapterView.OnItemClickListener {

	private GridView gridView;
	
	private AppAdapter adapter;
	private List appList;
	private Context context;
	
	private String selectedKeys;
	private ArrayList selectedComponents;
	
	/**
	 * init reads this flag when it builds the adapter, so the boolean constructor assigns it
	 * before calling init. The two XML constructors leave it false.
	 */
	private boolean selectMode = false;
	
	public AppListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public AppListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public AppListView(Context context, boolean selectMode) {
		super(context);
		this.selectMode = selectMode;
		init(context);
	}
	
	/**
	 * Returns null when the lookup throws, for example for a package that is not installed, and
	 * refresh then drops the entry.
	 */
	private AppItem getAppInfo(String packageName) {
		AppItem mInfo = null;
		try {
			ApplicationInfo pkgInfo = this.context.getPackageManager().getApplicationInfo(packageName, 0);
			String mName = pkgInfo.loadLabel(this.context.getPackageManager()).toString();
			Drawable mIcon =  pkgInfo.loadIcon(this.context.getPackageManager());
			mInfo = new AppItem(mName, "", packageName, "", mIcon);
		} catch (Exception e) {
		}
		
		return mInfo;
	}
	
	private void init(Context context) {
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater)this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		mInflater.inflate(R.layout.kidzone_app_list_view, this);
		gridView = (GridView)findViewById(R.id.grid_view);
		appList = new ArrayList();
		adapter = new AppAdapter(this.context, appList, selectMode);
		
		if (gridView != null) {
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(this);
		}
	}
	
	/**
	 * Clears the list in place instead of replacing it, because the adapter holds this same list
	 * object and would keep showing a replaced one.
	 */
	public final void refresh() {
		if (appList == null) {
			appList = new ArrayList();
		} else {
			appList.clear();
		}
		
		selectedKeys = context.getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getString("key_applist_selected", null);
		
		if (selectedComponents != null) {
			selectedComponents.clear();
		} else {
			selectedComponents = new ArrayList();
		}
		
		// Empty segments are skipped, so "a/.X;;b/.Y;" yields two components. A component whose
		// package does not resolve stays in selectedComponents but is not shown. The add cell
		// therefore sits at appList.size(), which can be smaller than the number of selected
		// components.
		if (selectedKeys != null) {
			String[] packaegs = selectedKeys.split(";");
			for (int i = 0; i < packaegs.length;i++) {
				if (!packaegs[i].equals("")) {
					ComponentName comp = ComponentName.unflattenFromString(packaegs[i]);
					selectedComponents.add(comp);
					AppItem app = getAppInfo(comp.getPackageName());
					if (app != null) {
						appList.add(app);
					}
				}
			}
		}
		
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		
		if (selectMode) {
			// The last cell is the "add" button
			if (position == appList.size()) {
				// The cast requires the view to be hosted by an Activity. Request code 70 is the
				// one KidzoneAppSelectActivity checks in onActivityResult.
				Activity activity = (Activity)context;
				ChoseAppsActivity.startForResult(activity, selectedComponents, context.getString(R.string.tab_app_list), 
						70);
			}
			
			return;
		}
		
		AppItem app = (AppItem)appList.get(position);
		LauncherUtils.launchApp(context, app.packageName);
		
		Intent intent = new Intent("com.oplus.kidszone.ACTION_GAME_BEGINE");
		intent.putExtra("extra_game_package", app.packageName);
		context.sendBroadcast(intent);
	}
}
