package com.oplus.launcher.theme.store;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.wallpaper.KKLiveWallpaper;

final class LocalItemClickListener implements AdapterView.OnItemClickListener {
	final WallpaperLocalView owner;

	LocalItemClickListener(WallpaperLocalView view) {
		owner = view;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int pos, long id) {
		// The first item opens a wallpaper picker, the others open the preview.
		if (id == 0L) {
			// Mode 0 opens this app's wallpaper list (KKLiveWallpaper) and mode 1 the system chooser for
			// SET_WALLPAPER. Any other value does nothing.
			int k = SettingsPrefs.getWallpaperPickerMode(owner.activity);
			if (k == 0) {
				Intent intent = new Intent("android.intent.action.SET_WALLPAPER");
				intent.setComponent(new ComponentName(owner.activity.getPackageName(), KKLiveWallpaper.class.getName()));
				owner.activity.startActivity(intent);
			} else if (k == 1) {
				Intent intent = new Intent("android.intent.action.SET_WALLPAPER");
				owner.activity.startActivity(Intent.createChooser(intent, owner.activity.getString(R.string.select_wallpaper)));
			}
		} else {
			// The row tag is the base name that WallpaperViewPagerActivity matches against
			// "fileName". Request code 1 is the one onActivityResult checks.
			Intent intent = new Intent(owner.activity, WallpaperViewPagerActivity.class);
			intent.putExtra("fileName", (String) view.getTag());
			owner.activity.startActivityForResult(intent, 1);
		}
	}
}
