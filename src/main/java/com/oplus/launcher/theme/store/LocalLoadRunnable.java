/*
 * Background job started by WallpaperLocalView.onInit. It rebuilds the owner's list of installed
 * theme packages, copies each package's wallpaper into the cache, and, if any is saved, sends a
 * broadcast that the owner's InstallReceiver picks up.
 */
package com.oplus.launcher.theme.store;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.oplus.launcher.theme.store.model.WallpaperData;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

final class LocalLoadRunnable implements Runnable {
	final WallpaperLocalView owner;

	LocalLoadRunnable(WallpaperLocalView adapter) {
		owner = adapter;
	}

	@Override
	public final void run() {
		if (owner.localWallpapers != null) {
			owner.localWallpapers.clear();
		} else {
			owner.localWallpapers = new ArrayList();
		}

		// Collect installed theme packages of the supported launcher theme formats.
		try {
			// Each query result goes to addThemePackages, which skips packages already listed, so
			// an app that answers several of these intents appears once. A failure or an
			// out-of-memory error ends the scan but keeps the packages found so far.
			PackageManager pm = owner.activity.getPackageManager();
			owner.addThemePackages(pm, pm.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
			owner.addThemePackages(pm, pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
			owner.addThemePackages(pm, pm.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0));

			Intent intent = new Intent("android.intent.action.MAIN");
			intent.addCategory("com.fede.launcher.THEME_ICONPACK");
			owner.addThemePackages(pm, pm.queryIntentActivities(intent, 0));

			intent = new Intent("android.intent.action.MAIN");
			intent.addCategory("com.anddoes.launcher.THEME");
			owner.addThemePackages(pm, pm.queryIntentActivities(intent, 0));
		} catch (Exception e) {
		} catch (OutOfMemoryError e1) {
		}

		boolean needsSendBroadcast = false;
		for (Iterator iterator = owner.localWallpapers.iterator(); iterator.hasNext();) {
			WallpaperData wallpaperData = (WallpaperData) iterator.next();
			// A package counts only when its wallpaper was copied and saveWallpaper returned true
			// for the copied file.
			if (owner.installTheme(wallpaperData)) {
				if (WallpaperCropperActivity.saveWallpaper(owner.activity, Uri.fromFile(new File(wallpaperData.path)), true)) {
					needsSendBroadcast = true;
				}
			}
		}

		// A single broadcast covers all saved packages, however many there are.
		if (needsSendBroadcast) {
			owner.activity.sendBroadcast(new Intent("action_theme_install_update"));
		}
	}
}
