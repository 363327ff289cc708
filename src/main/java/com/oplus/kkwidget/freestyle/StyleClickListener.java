/*
 * Passes the clicked style view's id and the screen's widget id to startForStyle, which opens the
 * settings screen for a result from the select-style activity.
 */
package com.oplus.kkwidget.freestyle;

import android.view.View;

final class StyleClickListener implements View.OnClickListener {

	final FreeStyleSelectStyleActivity activity;

	StyleClickListener(FreeStyleSelectStyleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		FreeStyleSettingActivity.startForStyle(activity, activity.widgetId, v.getId());
	}
}
