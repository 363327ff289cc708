/*
 * Builds the theme list for ClockSettingActivity. doInBackground first appends the two built-in
 * themes. It then adds either the themes listed in the theme package's resource arrays or, when
 * that package isn't installed, a "more" entry. Each item is marked applied when its key equals
 * themeKey. onPostExecute hides the progress bar, inflates each item's preview with the matching
 * inflater, and replaces the grid's adapter.
 */
package com.oplus.kkwidget.clock;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.launcher.o.plus.R;
import com.oplus.launcher.util.LauncherUtils;

import java.util.Iterator;
import java.util.List;

final class LoadThemeTask extends AsyncTask<Integer, Void, List> {

	final ClockSettingActivity activity;

	LoadThemeTask(ClockSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final List doInBackground(Integer[] vals) {
		// 加载默认风格
		activity.addItem(R.layout.clock_widget_theme_default_first, "kk_clock_theme_key_default_first",
				TextUtils.equals(activity.themeKey, "kk_clock_theme_key_default_first"), false);
		activity.addItem(R.layout.clock_widget_theme_default_second, "kk_clock_theme_key_default_second",
				TextUtils.equals(activity.themeKey, "kk_clock_theme_key_default_second"), false);

		// 加载主题风格
		if (LauncherUtils.isPackageInstalled(activity, "com.oplus.kkwidget.kkclockwidgettheme")) {
			if (activity.themeContext != null) {
				Resources res = activity.themeContext.getResources();
				// Theme layouts and keys come from two parallel arrays in the package.
				// getIdentifier returns 0 for a missing array, and both arrays must exist.
				int idId = res.getIdentifier("widget_clock_style_list_id", "array", "com.oplus.kkwidget.kkclockwidgettheme");
				int keyId = res.getIdentifier("widget_clock_style_list_key", "array", "com.oplus.kkwidget.kkclockwidgettheme");
				if (idId != 0 && keyId != 0) {
					TypedArray ids = res.obtainTypedArray(idId);
					String[] keys = res.getStringArray(keyId);
					// The lengths must match so that ids[i] pairs with keys[i]; on a mismatch, no
					// package themes are added. Entries whose resource id is 0 are skipped.
					if (ids.length() == keys.length) {
						for (int i = 0; i < ids.length(); i++) {
							int id = ids.getResourceId(i, 0);
							if (id != 0) {
								activity.addItem(id, keys[i], TextUtils.equals(activity.themeKey, keys[i]), true);
							}
						}
						ids.recycle();
					}
				}
			}
		} else { // 加载添加更多
			activity.addItem(R.layout.clock_widget_theme_default_more, "kk_clock_theme_key_default_more", false, false);
		}
		return activity.items;
	}

	@Override
	protected final void onPostExecute(List list) {
		activity.progressBar.setVisibility(ProgressBar.GONE);
		Iterator it = activity.items.iterator();
		while (it.hasNext()) {
			ThemeItem item = (ThemeItem) it.next();
			if (item.useThemeInflater) {
				// Package items need themeInflater, whose context can resolve the package's layout
				// ids.
				item.view = activity.themeInflater.inflate(item.layoutId, null);
			} else {
				item.view = activity.inflater.inflate(item.layoutId, null);
			}
		}
		if (activity.adapter != null) {
			activity.adapter.clear();
		}
		activity.adapter = new ThemeAdapter(activity.inflater, activity.items, activity.themeInflater);
		activity.gridView.setAdapter(activity.adapter);
		super.onPostExecute(list);
	}

}
