/*
 * Tab page that lists local wallpapers in a grid whose first tile opens a wallpaper picker. onInit
 * registers InstallReceiver, starts LocalLoadRunnable on its own thread and wires the grid to
 * WallpaperLocalAdapter and the click listeners. The runnable gathers theme packages through
 * addThemePackages and copies their wallpapers with installTheme; its broadcast makes the receiver
 * reload wallpaperFiles once.
 */
package com.oplus.launcher.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.GridView;

import com.launcher.o.plus.R;
import com.oplus.launcher.theme.store.model.WallpaperData;
import com.oplus.launcher.theme.store.download.ThemeStore;
import com.oplus.launcher.util.IoUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

public class WallpaperLocalView extends TabView {
	
	Activity activity;
	WallpaperLocalAdapter adapter;
	/**
	 * Built with the view and registered in onInit. It becomes null once removed, either by the
	 * receiver itself or by onHide.
	 */
	BroadcastReceiver installReceiver = new InstallReceiver(this);
	List localWallpapers;
	List wallpaperFiles;
	ColorDrawable selectedDrawable;
	private GridView photoGrid;

	public WallpaperLocalView(Context context) {
		super(context);
		activity = (Activity) context;
		initView();
	}

	public WallpaperLocalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		activity = (Activity) context;
		initView();
	}

	public WallpaperLocalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity) context;
		initView();
	}

	private AdapterView.OnItemClickListener itemClickListener = new LocalItemClickListener(this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new LocalItemLongClickListener(this);
	
	/**
	 * Adds one entry per resolved activity whose package is not yet in localWallpapers, matched by
	 * the package name kept in url. The cache path comes from the app label: the label "Blue"
	 * gives the path cacheDir + "Cache/Blue.jpg".
	 */
	final void addThemePackages(PackageManager pm, List list) {
		boolean found = false;
		for (int i = 0; i < list.size(); i++) {
			found = false;
			ResolveInfo rInfo = (ResolveInfo) list.get(i);
			List files = localWallpapers;
			String str = rInfo.activityInfo.packageName;
			Iterator iterator = files.iterator();
			while (iterator.hasNext()) {
				if (TextUtils.equals(((WallpaperData)iterator.next()).url, str)) {
					found = true;
					break;
				}
			}
			if (!found) {
				WallpaperData wallpaperData = new WallpaperData();
				wallpaperData.title = rInfo.activityInfo.loadLabel(pm).toString();
				wallpaperData.url = rInfo.activityInfo.packageName;
				String cacheFolder = ThemeStore.cacheDir + "Cache/";
				wallpaperData.path = cacheFolder + wallpaperData.title + ".jpg";
				// A label such as "../x" would resolve outside the cache folder, so such entries
				// are skipped.
				if (isInsideFolder(cacheFolder, wallpaperData.path)) {
					localWallpapers.add(wallpaperData);
				}
			}
		}
	}

	/**
	 * Compares canonical paths, so ".." parts are resolved first. The trailing separator keeps
	 * "/c/Cache" from accepting "/c/CacheOld/a.jpg".
	 */
	private static boolean isInsideFolder(String folder, String path) {
		try {
			String base = new File(folder).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
     * Copies the wallpaper of a theme package to its local cache file.
     */
	boolean installTheme(WallpaperData wallpaper) {
		InputStream inputStream = null;
		BufferedOutputStream bufferedOutputStream = null;
		OutputStream outputStream = null;
		try {
			int offset;
			// A package that is missing throws here, so the method returns false.
			Context context = activity.createPackageContext(wallpaper.url, 2);
			Resources resources = context.getResources();
			// The package's string resource theme_wallpaper names a drawable. getIdentifier gives
			// 0 for a missing name, so a failure at either lookup means there is no wallpaper.
			offset = resources.getIdentifier("theme_wallpaper", "string", wallpaper.url);
			if (offset <= 0) {
				return false;
			}
			offset = resources.getIdentifier(resources.getString(offset), "drawable", wallpaper.url);
			if (offset <= 0) {
				return false;
			}
			inputStream = resources.openRawResource(offset);
			outputStream = new FileOutputStream(new File(wallpaper.path));
			bufferedOutputStream = new BufferedOutputStream(outputStream);
			// Copies one byte per pass while at least 1024 bytes are reported available, then the
			// second loop copies the rest until read returns -1.
			while (inputStream.available() >= 1024) {
				bufferedOutputStream.write(inputStream.read());
			}
			while (true) {
				int a = inputStream.read();
				if (a == -1) {
					break;
				}
				bufferedOutputStream.write(a);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// The buffered stream is closed before the file stream, so its buffer is flushed into
			// a file that is still open.
			IoUtil.closeQuietly(inputStream);
			IoUtil.closeQuietly(bufferedOutputStream);
			IoUtil.closeQuietly(outputStream);
		}
	}
    
	private void initView() {
		LayoutInflater.from(activity).inflate(R.layout.play_wallpaper_online_view, this, true);
	}
	
	/**
     * Finishes the host activity when the result carries the order "finish",
     * otherwise opens a returned image in the cropper.
     */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with RESULT_OK (-1) is handled here, and every other result goes
		// straight to the superclass. When the data is null, nothing more happens.
		switch (requestCode) {
		case 1:
			if (resultCode == -1) {
				if (data != null) {
					if (data.getStringExtra("order") == null || !data.getStringExtra("order").equals("finish")) {
						if (data.getData() != null) {
							Intent intent = new Intent(activity, WallpaperCropperActivity.class);
							intent.setData(data.getData());
							activity.startActivityForResult(intent, 1);
						}
					} else {
						activity.finish();
					}
					super.onActivityResult(requestCode, resultCode, data);
					return;
				}
				return;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected final void onHide() {
		super.onHide();
		// Guarded because unregistering a receiver that is not registered throws
		// IllegalArgumentException, and the receiver may already have removed itself.
		if (installReceiver != null) {
			activity.unregisterReceiver(installReceiver);
			installReceiver = null;
		}
	}
	
	@Override
	public final void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		// Registered before the loader thread starts, so the loader's broadcast cannot arrive
		// unheard.
		activity.registerReceiver(installReceiver, new IntentFilter("action_theme_install_update"));
		new Thread(new LocalLoadRunnable(this)).start();
		wallpaperFiles = ThemeStore.loadWallpaperFiles();
		selectedDrawable = new ColorDrawable(Color.parseColor("#55666666"));
		photoGrid = (GridView) findViewById(R.id.photo_grid);
		adapter = new WallpaperLocalAdapter(this);
		photoGrid.setAdapter(adapter);
		photoGrid.setOnItemClickListener(itemClickListener);
		photoGrid.setOnItemLongClickListener(itemLongClickListener);
	}
}
