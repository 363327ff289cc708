package com.oplus.launcher;

import android.content.ComponentName;
import android.content.Context;

import com.oplus.launcher.compat.ActivityInfoCompat;
import com.oplus.launcher.compat.AppUserHandle;
import com.oplus.launcher.compat.LauncherAppsCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the app list and records each change in addedApps, removedApps or updatedApps. Nothing
 * here clears those lists.
 */
public final class AppListManager{
	public ArrayList<AppInfo> addedApps;
	public ArrayList<AppInfo> data;
	private AppListCallbacks callbacks;
	private AppFilter visibilityFilter;

	public AppListManager(AppListCallbacks paramCallbacks, AppFilter paramAppFilter) {
		this.data = new ArrayList<AppInfo>(42);
		this.addedApps = new ArrayList<AppInfo>(42);
		this.removedApps = new ArrayList<AppInfo>();
		this.updatedApps = new ArrayList<AppInfo>();
		this.callbacks = paramCallbacks;
		this.visibilityFilter = paramAppFilter;
	}

	/**
	 * Adds nothing while a filter is set but disabled. A component already present for the same
	 * user is skipped, so data holds no duplicate components per user.
	 */
	public final void addApp(AppInfo paramAppInfo) {
		if ((this.visibilityFilter == null) || (this.visibilityFilter.isEnabled())) {
			ComponentName localComponentName = paramAppInfo.componentName;
			boolean found = false;
			int size = this.data.size();
			for (int i = 0; i < size; i++) {
				if (this.data.get(i).componentName.equals(localComponentName)
						&& this.data.get(i).user.equals(paramAppInfo.user)) {
					found = true;
					break;
				}
			}
			if (!found)
			{
				this.data.add(paramAppInfo);
				this.addedApps.add(paramAppInfo);
			}
		}
	}

	public final void addPackageApps(Context paramContext, String paramString, AppUserHandle paramAppUserHandle) {
		Iterator localIterator = LauncherAppsCompat.getInstance(paramContext).getActivityList(paramString, paramAppUserHandle).iterator();
		while (localIterator.hasNext())
		{
			ActivityInfoCompat paramLauncherActivityInfoCompat = (ActivityInfoCompat)localIterator.next();
			AppInfo lc = new AppInfo(paramContext, paramLauncherActivityInfoCompat, paramAppUserHandle, 
			callbacks);
			addApp(lc);
		}
	}

	/**
	 * Walks backwards so that removing index i does not shift entries still to be checked. Only
	 * entries matching both user and package are removed.
	 */
	public final void removePackageApps(String paramString, AppUserHandle paramAppUserHandle) {
		List localList = this.data;
		int i = -1 + localList.size();
		while (i >= 0) {
			AppInfo localAppInfo = (AppInfo) localList.get(i);
			ComponentName localComponentName = localAppInfo.intent.getComponent();
			if ((localAppInfo.user.equals(paramAppUserHandle))
					&& (paramString.equals(localComponentName.getPackageName()))) {
				this.removedApps.add(localAppInfo);
				localList.remove(i);
			}
			i--;
		}
	}

	/**
	 * An empty activity list means the package has no launchable activities, so all of its entries
	 * go. Otherwise stale entries are dropped first, then each activity is either updated or
	 * added.
	 */
	public final void updatePackageApps(Context paramContext, String paramString, AppUserHandle paramAppUserHandle) {
		List localList = LauncherAppsCompat.getInstance(paramContext).getActivityList(paramString, paramAppUserHandle);
		if (0 < localList.size()) {
			int x = -1 + this.data.size();
			while (x >= 0) {
				AppInfo localAppInfo1 = (AppInfo) this.data.get(x);
				ComponentName localComponentName1 = localAppInfo1.intent.getComponent();
				if ((paramAppUserHandle.equals(localAppInfo1.user))
						&& (paramString.equals(localComponentName1.getPackageName()))) {
					// Drop apps whose activity no longer exists in the package
					Iterator localIterator2 = localList.iterator();
					boolean found = false;
					while (localIterator2.hasNext()) {
						if (((ActivityInfoCompat) localIterator2.next()).getComponentName().equals(localComponentName1)) {
							found = true;
							break;
						}
					}
					// This component is no longer in the package's activity list.
					if (!found) {
						this.removedApps.add(localAppInfo1);
						this.data.remove(x);
					}
				}
				x--;
			}
			Iterator localIterator1 = localList.iterator();
			while (localIterator1.hasNext()) {
				ActivityInfoCompat paramLauncherActivityInfoCompat = (ActivityInfoCompat) localIterator1.next();
				String str6 = paramLauncherActivityInfoCompat.getComponentName().getPackageName();
				String str7 = paramLauncherActivityInfoCompat.getComponentName().getClassName();
				Iterator  localIterator7 = this.data.iterator();
				AppInfo localAppInfo2 = null;
				while (localIterator7.hasNext()) {
					AppInfo localAppInfo3 = (AppInfo) localIterator7.next();
					ComponentName localComponentName3 = localAppInfo3.intent.getComponent();
					if ((paramAppUserHandle.equals(localAppInfo3.user))
							&& (str6.equals(localComponentName3.getPackageName()))
							&& (str7.equals(localComponentName3.getClassName()))) {
						localAppInfo2 = localAppInfo3;
						break;
					}
				}
				// No existing entry matches this user, package and class, so a new one is created.
				// addApp still applies the filter and duplicate check.
				if (localAppInfo2 == null){
					AppInfo localAppInfo6 = new AppInfo(paramContext, paramLauncherActivityInfoCompat, paramAppUserHandle, this.callbacks);
					addApp(localAppInfo6);
				}else{
					this.callbacks.updateAppInfo(localAppInfo2, paramLauncherActivityInfoCompat, true);
					this.updatedApps.add(localAppInfo2);
				}
			}
		}else{
			int i = -1 + this.data.size();
			while (i >= 0) {
				AppInfo localAppInfo4 = (AppInfo) this.data.get(i);
				ComponentName localComponentName2 = localAppInfo4.intent.getComponent();
				if ((paramAppUserHandle.equals(localAppInfo4.user))
						&& (paramString.equals(localComponentName2.getPackageName()))) {
					this.removedApps.add(localAppInfo4);
					// Only this path tells callbacks to remove the entry; the other removals just
					// record it in removedApps.
					this.callbacks.removeEntry(localComponentName2, paramAppUserHandle);
					this.data.remove(i);
				}
				i--;
			}
		}
	}

	public ArrayList<AppInfo> removedApps;
	public ArrayList<AppInfo> updatedApps;
}
