/*
 * Click listener that flips the activity's checkBox and does nothing while checkBox is null.
 */
package com.oplus.launcher;

import android.view.View;

final class CheckToggleClickListener implements View.OnClickListener {
	final AppsDrawerGroupSelectAppsActivity activity;

	CheckToggleClickListener(AppsDrawerGroupSelectAppsActivity paramAppsDrawerGroupSelectAppsActivity) {
		this.activity = paramAppsDrawerGroupSelectAppsActivity;
	}

	public final void onClick(View paramView) {
		if (activity.checkBox != null)
			activity.checkBox.setChecked(!activity.checkBox.isChecked());
	}
}
