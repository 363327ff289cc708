package com.oplus.kkwidget.freestyle.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The stored settings of each free-style widget, keyed by its widget id: style type (101 ring,
 * 102 heart), app count, scale in percent, app name flag and the chosen apps (flattened component
 * names). The chosen apps have a saved copy and a draft copy (draft true) that an app choice
 * writes before the settings screen is confirmed.
 */
public final class WidgetPreferences {
	public static final String EXTRA_SHOW_APP_NAME = "extra_show_app_name";
	public static final String EXTRA_IS_NEW_WIDGET = "extra_is_new_widget";
	public static final String extraIsDropWidget = "extra_is_drop_widget";

	private static final String PREFS_NAME = "freestyle_widget_prefs";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 0 when the widget has no style saved yet.
	 */
	public static int getStyleType(Context context, int widgetId) {
		return prefs(context).getInt("style_type_" + widgetId, 0);
	}

	public static void saveStyleType(Context context, int widgetId, int styleType) {
		prefs(context).edit().putInt("style_type_" + widgetId, styleType).commit();
	}

	/**
	 * -1 when no count is saved, which the settings screen replaces by the style's own default.
	 */
	public static int getAppCount(Context context, int widgetId) {
		return prefs(context).getInt("app_count_" + widgetId, -1);
	}

	public static void saveAppCount(Context context, int widgetId, int count) {
		prefs(context).edit().putInt("app_count_" + widgetId, count).commit();
	}

	/**
	 * The size of the shape in percent of the widget, 30 to 100.
	 */
	public static int getScale(Context context, int widgetId) {
		return prefs(context).getInt("scale_" + widgetId, 100);
	}

	public static void saveScale(Context context, int widgetId, int scale) {
		prefs(context).edit().putInt("scale_" + widgetId, scale).commit();
	}

	public static boolean getShowAppName(Context context, int widgetId) {
		return prefs(context).getBoolean("show_app_name_" + widgetId, true);
	}

	public static void saveShowAppName(Context context, int widgetId, boolean show) {
		prefs(context).edit().putBoolean("show_app_name_" + widgetId, show).commit();
	}

	/**
	 * The chosen apps as flattened component names, or null when none were saved.
	 */
	public static ArrayList getSelectedApps(Context context, int widgetId, boolean draft) {
		String value = prefs(context).getString(appsKey(widgetId, draft), null);
		if (value == null) {
			return null;
		}
		ArrayList<String> apps = new ArrayList<String>();
		if (value.length() > 0) {
			apps.addAll(Arrays.asList(value.split(";")));
		}
		return apps;
	}

	public static void saveSelectedApps(Context context, int widgetId, ArrayList apps, boolean draft) {
		prefs(context).edit().putString(appsKey(widgetId, draft), apps == null ? "" : TextUtils.join(";", apps)).commit();
	}

	/**
	 * The preview's width in cells; the widget is 4 by 4.
	 */
	public static int getColumnCount(Context context, int widgetId) {
		return prefs(context).getInt("column_count_" + widgetId, 4);
	}

	public static int getRowCount(Context context, int widgetId) {
		return prefs(context).getInt("row_count_" + widgetId, 4);
	}

	public static void saveColumnCount(Context context, int widgetId, int count) {
		prefs(context).edit().putInt("column_count_" + widgetId, count).commit();
	}

	public static void saveRowCount(Context context, int widgetId, int count) {
		prefs(context).edit().putInt("row_count_" + widgetId, count).commit();
	}

	private static String appsKey(int widgetId, boolean draft) {
		return (draft ? "selected_apps_draft_" : "selected_apps_") + widgetId;
	}
}
