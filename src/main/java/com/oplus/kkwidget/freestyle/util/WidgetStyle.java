package com.oplus.kkwidget.freestyle.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * How a free-style widget lays out its app icons: the range of app counts it allows, the apps it
 * shows (the chosen ones first, then the launchable apps by name) and where each icon goes.
 */
public abstract class WidgetStyle {
	protected final Context context;
	int widgetId = -1;
	int appCount;
	boolean showAppName;
	List apps;
	/**
	 * Every launchable app, sorted by name; loaded by prepare.
	 */
	private List<ResolveInfo> launchableApps;
	final ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
	final ArrayList<Drawable> icons = new ArrayList<Drawable>();
	final ArrayList<Intent> intents = new ArrayList<Intent>();

	protected WidgetStyle(Context context) {
		this.context = context;
	}

	public abstract int getStyleType();

	public abstract int getMinCount();

	public abstract int getMaxCount();

	/**
	 * Steps of the count bar; (max - min) / steps apps a step.
	 */
	public abstract int getStepCount();

	/**
	 * The centre of icon index of count, in a square from -1 to 1 (y down).
	 */
	abstract PointF getPosition(int index, int count);

	public final void setWidgetId(int widgetId) {
		this.widgetId = widgetId;
	}

	public final void setAppCount(int appCount) {
		this.appCount = appCount;
	}

	public final int getAppCount() {
		return appCount;
	}

	public final void setShowAppName(boolean showAppName) {
		this.showAppName = showAppName;
	}

	public final void setApps(List apps) {
		this.apps = apps;
	}

	/**
	 * Loads the launchable apps that fill the places no chosen app takes.
	 */
	public final void prepare() {
		PackageManager pm = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
		Collections.sort(list, new ResolveInfo.DisplayNameComparator(pm));
		launchableApps = list;
	}

	/**
	 * Fills labels, icons and intents with the apps to show: the chosen ones still installed, then
	 * launchable apps, up to the app count. This app itself is left out.
	 */
	final void resolveApps() {
		if (launchableApps == null) {
			prepare();
		}
		PackageManager pm = context.getPackageManager();
		labels.clear();
		icons.clear();
		intents.clear();
		HashSet<String> shown = new HashSet<String>();
		if (apps != null) {
			for (Object app : apps) {
				if (intents.size() >= appCount) {
					break;
				}
				ComponentName component = ComponentName.unflattenFromString(String.valueOf(app));
				if (component == null || shown.contains(component.flattenToString())) {
					continue;
				}
				Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component);
				ResolveInfo info = pm.resolveActivity(launch, 0);
				if (info != null) {
					add(pm, info, component);
					shown.add(component.flattenToString());
				}
			}
		}
		for (ResolveInfo info : launchableApps) {
			if (intents.size() >= appCount) {
				break;
			}
			ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
			if (info.activityInfo.packageName.equals(context.getPackageName()) || shown.contains(component.flattenToString())) {
				continue;
			}
			add(pm, info, component);
			shown.add(component.flattenToString());
		}
	}

	private void add(PackageManager pm, ResolveInfo info, ComponentName component) {
		labels.add(info.loadLabel(pm));
		icons.add(info.loadIcon(pm));
		intents.add(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
	}
}
