/*
 * Keeps a per-user list of launchable app entries and records every change into addedApps,
 * removedApps and updatedApps so callers can apply them afterwards. addPackageApps asks
 * LauncherAppsCompat for a package's activities and passes each one through addApp, which drops
 * duplicates and adds nothing while a set filter is disabled. removePackageApps drops every entry
 * of a package for one user. updatePackageApps reconciles data against the package's current
 * activities: it removes stale entries, refreshes existing ones through the callbacks and adds new
 * ones.
 */
package com.oplus.launcher;

import android.content.ComponentName;
import android.content.Context;

import com.oplus.launcher.compat.ActivityInfoCompat;
import com.oplus.launcher.compat.AppUserHandle;
import com.oplus.launcher.compat.LauncherAppsCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppListManager{
	/**
	 * Every entry that addApp actually appends to data is also appended here.
	 */
	public ArrayList<AppInfo> addedApps;
	public ArrayList<AppInfo> data;
	private AppListCallbacks callbacks;
	private AppFilter visibilityFilter;

	public AppListManager(AppListCallbacks callbacks, AppFilter visibilityFilter) {
		this.data = new ArrayList<AppInfo>(42);
		this.addedApps = new ArrayList<AppInfo>(42);
		this.removedApps = new ArrayList<AppInfo>();
		this.updatedApps = new ArrayList<AppInfo>();
		this.callbacks = callbacks;
		this.visibilityFilter = visibilityFilter;
	}

	/**
	 * Adds nothing while a filter is set but disabled. A component already present for the same
	 * user is skipped, so data holds no duplicate components per user.
	 */
	public final void addApp(AppInfo app) {
		if ((this.visibilityFilter == null) || (this.visibilityFilter.isEnabled())) {
			ComponentName componentName = app.componentName;
			boolean found = false;
			int size = this.data.size();
			// A duplicate needs both the same component and the same user, so one component
			// installed for two users is kept twice.
			for (int i = 0; i < size; i++) {
				if (this.data.get(i).componentName.equals(componentName)
						&& this.data.get(i).user.equals(app.user)) {
					found = true;
					break;
				}
			}
			if (!found)
			{
				this.data.add(app);
				this.addedApps.add(app);
			}
		}
	}

	public final void addPackageApps(Context context, String packageName, AppUserHandle user) {
		Iterator iterator = LauncherAppsCompat.getInstance(context).getActivityList(packageName, user).iterator();
		while (iterator.hasNext())
		{
			ActivityInfoCompat activityInfo = (ActivityInfoCompat)iterator.next();
			AppInfo app = new AppInfo(context, activityInfo, user, 
			callbacks);
			addApp(app);
		}
	}

	public final void removePackageApps(String packageName, AppUserHandle user) {
		List apps = this.data;
		// Walks backwards so that removing index i never shifts an entry that has not been visited
		// yet.
		int i = -1 + apps.size();
		while (i >= 0) {
			AppInfo app = (AppInfo) apps.get(i);
			// The package is taken from the intent's component here, not from the componentName
			// field.
			ComponentName component = app.intent.getComponent();
			if ((app.user.equals(user))
					&& (packageName.equals(component.getPackageName()))) {
				this.removedApps.add(app);
				apps.remove(i);
			}
			i--;
		}
	}

	public final void updatePackageApps(Context context, String packageName, AppUserHandle user) {
		List activities = LauncherAppsCompat.getInstance(context).getActivityList(packageName, user);
		// A non-empty activity list is reconciled entry by entry; an empty one means the package
		// has no launchable activities for this user, so all of its entries are removed.
		if (0 < activities.size()) {
			int i = -1 + this.data.size();
			while (i >= 0) {
				AppInfo app = (AppInfo) this.data.get(i);
				ComponentName component = app.intent.getComponent();
				if ((user.equals(app.user))
						&& (packageName.equals(component.getPackageName()))) {
					// Drop apps whose activity no longer exists in the package
					Iterator activityIterator = activities.iterator();
					boolean found = false;
					while (activityIterator.hasNext()) {
						if (((ActivityInfoCompat) activityIterator.next()).getComponentName().equals(component)) {
							found = true;
							break;
						}
					}
					if (!found) {
						this.removedApps.add(app);
						this.data.remove(i);
					}
				}
				i--;
			}
			// Second pass: each current activity is matched to an entry by user, package and class
			// name.
			Iterator activityIterator = activities.iterator();
			while (activityIterator.hasNext()) {
				ActivityInfoCompat activityInfo = (ActivityInfoCompat) activityIterator.next();
				String activityPackage = activityInfo.getComponentName().getPackageName();
				String activityClass = activityInfo.getComponentName().getClassName();
				Iterator  appIterator = this.data.iterator();
				AppInfo existingApp = null;
				while (appIterator.hasNext()) {
					AppInfo candidate = (AppInfo) appIterator.next();
					ComponentName candidateComponent = candidate.intent.getComponent();
					if ((user.equals(candidate.user))
							&& (activityPackage.equals(candidateComponent.getPackageName()))
							&& (activityClass.equals(candidateComponent.getClassName()))) {
						existingApp = candidate;
						break;
					}
				}
				if (existingApp == null){
					AppInfo newApp = new AppInfo(context, activityInfo, user, this.callbacks);
					// addApp can still skip this entry when the filter is disabled.
					addApp(newApp);
				}else{
					// The entry is refreshed in place and recorded, so every run of this method
					// adds each surviving entry to updatedApps again.
					this.callbacks.updateAppInfo(existingApp, activityInfo, true);
					this.updatedApps.add(existingApp);
				}
			}
		}else{
			int i = -1 + this.data.size();
			while (i >= 0) {
				AppInfo app = (AppInfo) this.data.get(i);
				ComponentName component = app.intent.getComponent();
				if ((user.equals(app.user))
						&& (packageName.equals(component.getPackageName()))) {
					this.removedApps.add(app);
					// This branch also tells the callbacks to remove the entry; the stale-activity
					// branch above does not.
					this.callbacks.removeEntry(component, user);
					this.data.remove(i);
				}
				i--;
			}
		}
	}

	public ArrayList<AppInfo> removedApps;
	public ArrayList<AppInfo> updatedApps;
}
