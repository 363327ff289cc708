/*
 * Hosts the wallpaper store as two ViewPager pages, online at index 0 and local at index 1, with a
 * tab strip kept in step. onCreate builds both TabViews and calls onInit on each. onStart calls
 * onShow on both, onDestroy calls onHide on both, and activity results are forwarded to both. The
 * online config request starts once the receiver for its answer is registered.
 */
package com.oplus.launcher.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.view.ViewPager;

import com.analytics.agent.ActivityTracker;
import com.launcher.o.plus.R;
import com.oplus.launcher.config.ViewListPagerAdapter;
import com.oplus.launcher.theme.store.config.WpaperConfigService;
import com.oplus.launcher.theme.store.download.ThemeStore;

import java.util.ArrayList;

public class WallpaperTabActivity extends Activity implements ViewPager.OnPageChangeListener {
	private int currentPage;
	private boolean pendingRefresh;
	private TabView localView;
	private TabView onlineView;
	private ViewPager viewPager;
	private ThemeTab tabIndicator;
	private ArrayList pageViews;
	private BroadcastReceiver onlineReceiver;

	public WallpaperTabActivity() {
		pageViews = new ArrayList();
	}

	/**
	 * currentPage is updated before setCurrentItem, so the onPageSelected call this may trigger
	 * finds the page already current and stops.
	 */
	protected final void selectPage(int pageId) {
		if (currentPage != pageId && viewPager != null) {
			currentPage = pageId;
			viewPager.setCurrentItem(currentPage);
			tabIndicator.setSelectedIndex(currentPage);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both views get every result, and each one checks the request code itself.
		onlineView.onActivityResult(requestCode, resultCode, data);
		localView.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The store is set up before any view is built, since the local view reads its wallpaper
		// files during onInit.
		ThemeStore.initStore();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_wallpaper_activity);
		onlineView = new WallpaperOnLineView(this);
		onlineView.onInit(savedInstanceState);
		localView = new WallpaperLocalView(this);
		localView.onInit(savedInstanceState);
		tabIndicator = (ThemeTab) findViewById(R.id.indicator_layout);
		viewPager = (ViewPager) findViewById(R.id.viewpage);
		pageViews.add(onlineView);
		tabIndicator.addTab(0, getString(R.string.play_wallpaper_tab_online), new OnlineWallpapersTabClickListener(this));
		pageViews.add(localView);
		tabIndicator.addTab(1, getString(R.string.play_wallpaper_tab_local), new LocalWallpapersTabClickListener(this));
		currentPage = 0;
		viewPager.setAdapter(new ViewListPagerAdapter(pageViews));
		viewPager.setCurrentItem(currentPage);
		tabIndicator.setSelectedIndex(currentPage);
		viewPager.setOnPageChangeListener(this);
		// The config service announces a fetched config with this broadcast; the online tab then
		// lists it.
		onlineReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				onlineView.refresh(false);
			}
		};
		IntentFilter onlineFilter = new IntentFilter("oplus_launcher_WALLPAPER_ONLINE_ACTION");
		// From API 33 a register flag is accepted; "not exported" limits the receiver to
		// broadcasts from within this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(onlineReceiver, onlineFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(onlineReceiver, onlineFilter);
		}
		// Requested only after the receiver is registered, so the completion broadcast is not
		// missed.
		WpaperConfigService.requestWallpaperConfig(this);
	}
    
	/**
     * Releases both tabs and then kills this process.
     */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(onlineReceiver);
		if (localView != null) {
			localView.onHide();
		}
		if (onlineView != null) {
			onlineView.onHide();
		}
		// Killing the process also ends any background work still running in it, such as the local
		// loader thread.
		Process.killProcess(Process.myPid());
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		selectPage(position);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.onActivityPaused(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.onActivityResumed(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Both pages are shown on every start, but the online page loads its list only on its
		// first show.
		if (localView != null) {
			localView.onShow();
		}
		if (onlineView != null) {
			onlineView.onShow();
		}
		// Refreshes both pages once when a refresh is pending, then clears the flag.
		if (pendingRefresh) {
			onlineView.refresh(false);
			localView.refresh(false);
			pendingRefresh = false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
