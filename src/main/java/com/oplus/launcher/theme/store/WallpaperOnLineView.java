/*
 * Tab page that lists online wallpapers from a parsed config in a grid; tapping one opens
 * WallpaperViewPagerActivity with that item. The list loads on the first onShow, which builds a
 * new WallpaperGridAdapter on it. refresh refills the same list and notifies that adapter, and
 * onHide clears both and turns reloading off. onInit must run before onShow, because it looks up
 * the grid.
 */
package com.oplus.launcher.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.launcher.o.plus.R;
import com.oplus.launcher.theme.store.download.ThemeStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WallpaperOnLineView extends TabView implements AdapterView.OnItemClickListener {
	private List wallpapers;
	/**
	 * True until the first onShow loads the list; after that, and after onHide, only refresh
	 * reloads it.
	 */
	private boolean needsReload = true;
	private GridView photoGrid;
	private Context context;
	private WallpaperGridAdapter adapter;
	
	/**
	 * Without a config path the list is left empty. Otherwise it is refilled in place from a freshly
	 * parsed list, so the adapter built on it shows the new items.
	 */
	private void loadWallpapers() {
		if (wallpapers != null) {
			wallpapers.clear();
		} else {
			wallpapers = new ArrayList();
		}
		String path = ThemeStore.getConfigPath(context);
		if (path != null && path.length() != 0) {
			wallpapers.addAll(ThemeStore.parseWallpapers(path));
		}
	}

	public WallpaperOnLineView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public WallpaperOnLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public WallpaperOnLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.play_wallpaper_online_view, this, true);
	}

	@Override
	public final void onHide() {
		// Expects onShow to have run, since wallpapers and adapter are only created there.
		super.onHide();
		needsReload = false;
		wallpapers.clear();
		adapter.clear();
	}
	
	@Override
	public final void onShow() {
		super.onShow();
		if (needsReload) {
			loadWallpapers();
			if (adapter != null) {
				adapter.clear();
			}
			adapter = new WallpaperGridAdapter(context, wallpapers);
			photoGrid.setAdapter(adapter);
			needsReload = false;
		}
	}

	@Override
	public final void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		photoGrid = (GridView) findViewById(R.id.photo_grid);
		photoGrid.setOnItemClickListener(this);
	}

	@Override
	public final void refresh(boolean forceChange) {
		// Also works before the first onShow: the adapter is notified only once it exists, and
		// onShow later loads the list again.
		loadWallpapers();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(getContext(), WallpaperViewPagerActivity.class);
		// The grid cell's tag must be Serializable; the preview reads it back as a WallpaperItem.
		intent.putExtra("wallpaper_data", (Serializable) view.getTag());
		((Activity) getContext()).startActivityForResult(intent, 1);
	}
}
