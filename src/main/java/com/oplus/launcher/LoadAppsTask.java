/*
 * Loads the data for group selection in the background: the component store, the group's selected
 * components and a shallow copy of all apps sorted with AppTitleComparator. onPostExecute then
 * hands the sorted list to the adapter on the main thread. selectedComponents must be set before
 * the sort, because the comparator reads it.
 */
package com.oplus.launcher;

import android.os.AsyncTask;

import com.oplus.launcher.data.ComponentGroupStore;

import java.util.ArrayList;
import java.util.Collections;

final class LoadAppsTask extends AsyncTask<Void, Void, Integer> {
	final AppsDrawerGroupSelectAppsActivity activity;

	LoadAppsTask(AppsDrawerGroupSelectAppsActivity paramAppsDrawerGroupSelectAppsActivity) {
		this.activity = paramAppsDrawerGroupSelectAppsActivity;
	}

	protected final Integer doInBackground(Void[] paramArrayOfVoid) {
		this.activity.groupStore = ComponentGroupStore.getInstance(this.activity);
		this.activity.selectedComponents = this.activity.groupStore.getGroupComponents(this.activity.groupId);
		this.activity.apps = ((ArrayList<AppInfo>) this.activity.model.allAppsList.data.clone());
		this.activity.refreshSelection();
		// setSourceApps gets a second, separate copy, so sorting apps does not reorder that list.
		this.activity.setSourceApps((ArrayList<AppInfo>)this.activity.model.allAppsList.data.clone());
		Collections.sort(this.activity.apps, new AppTitleComparator(this));
		return null;
	}

	protected final void onPostExecute(Integer paramInteger) {
		super.onPostExecute(paramInteger);
		// If the adapter or list view is not set up, the loaded apps are not shown.
		if ((this.activity.adapter != null) && (this.activity.listView != null)) {
			HiddenAppsAdapter.setItems(this.activity.adapter, this.activity.apps);
			this.activity.adapter.notifyDataSetChanged();
		}
	}
}
