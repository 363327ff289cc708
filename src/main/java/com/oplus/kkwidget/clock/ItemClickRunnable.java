/*
 * Runnable that acts on the grid item at position. The "more" entry opens the theme package
 * instead. Any other item that is not already selected becomes the stored theme and the only
 * applied item.
 */
package com.oplus.kkwidget.clock;

import android.content.Context;
import android.text.TextUtils;

import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.LauncherUtils;

final class ItemClickRunnable implements Runnable {

	final ClockSettingActivity activity;
	final int position;

	ItemClickRunnable(ClockSettingActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void run() {
		ThemeItem item = activity.items.get(position);
		if (TextUtils.equals(item.key, "kk_clock_theme_key_default_more")) {
			LauncherUtils.openPackage((Context) activity, "com.oplus.kkwidget.kkclockwidgettheme");
			return;
		}
		// Clicking the item that is already selected changes nothing.
		if (position != activity.selectedIndex) {
			SettingsPrefs.setClockThemeKey(activity, item.key);
			item.applied = true;
			// The previous item's flag is cleared so that only one check icon shows after
			// notifyDataSetChanged.
			if (activity.selectedIndex != -1) {
				((ThemeItem) activity.items.get(activity.selectedIndex)).applied = false;
			}
			activity.selectedIndex = position;
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
