/*
 * Click listener that calls activity.saveSelection and then finishes the activity, in that order.
 */
package com.oplus.launcher;

import android.view.View;

final class SaveAndFinishClickListener implements View.OnClickListener {
	final AppsDrawerGroupSelectAppsActivity activity;

	SaveAndFinishClickListener(AppsDrawerGroupSelectAppsActivity paramAppsDrawerGroupSelectAppsActivity) {
		this.activity = paramAppsDrawerGroupSelectAppsActivity;
	}

	public final void onClick(View paramView) {
		activity.saveSelection();
		activity.finish();
	}
}
