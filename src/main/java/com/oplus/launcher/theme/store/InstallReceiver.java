/*
 * One-shot listener for the theme install broadcast: it reloads the local wallpaper files into the
 * owning view, refreshes the grid, then unregisters itself.
 */
package com.oplus.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oplus.launcher.theme.store.download.ThemeStore;

final class InstallReceiver extends BroadcastReceiver {
	final WallpaperLocalView owner;

	InstallReceiver(WallpaperLocalView view) {
		owner = view;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		owner.wallpaperFiles = ThemeStore.loadWallpaperFiles();
		owner.adapter.notifyDataSetChanged();
		owner.activity.unregisterReceiver(owner.installReceiver);
		// Nulling the field stops onHide from unregistering the receiver a second time.
		owner.installReceiver = null;
	}
}
