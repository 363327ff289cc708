/*
 * Click listener that closes the group app-selection activity without calling saveSelection.
 */
package com.oplus.launcher;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final AppsDrawerGroupSelectAppsActivity activity;

	FinishClickListener(AppsDrawerGroupSelectAppsActivity paramAppsDrawerGroupSelectAppsActivity) {
		this.activity = paramAppsDrawerGroupSelectAppsActivity;
	}

	public final void onClick(View paramView) {
		activity.finish();
	}
}
