/*
 * Handles the settings screen's OK and Cancel buttons; only OK saves anything.
 */
package com.oplus.kkwidget.freestyle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.launcher.o.plus.R;

final class SettingClickListener implements View.OnClickListener {
	final FreeStyleSettingActivity activity;

	SettingClickListener(FreeStyleSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.ok: {
				activity.saveSettings();
				// For a new widget, RESULT_OK goes back to the select-style screen, which sends
				// the create broadcast. For an existing widget, the change broadcast makes its
				// launcher view refresh.
				if (activity.isNewWidget) {
					activity.setResult(Activity.RESULT_OK);
				} else {
		            Intent intent = new Intent("com.oplus.kkwidget.ACTION_FREE_STYLE_WIDGET_CHANGE");
		            intent.putExtra("intent_widget_id", activity.widgetId);
		            activity.sendBroadcast(intent);
				}
				break;
			}
		}
		// Every click, Cancel included, closes the screen; Cancel does so without saving.
		activity.finish();
	}
}
