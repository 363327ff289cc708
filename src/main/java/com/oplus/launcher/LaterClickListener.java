/*
 * Dialog button handler that stores 8 under "key_later_counts" in the default shared preferences,
 * then closes the dialog.
 */
package com.oplus.launcher;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;

final class LaterClickListener implements View.OnClickListener {
	final LauncherSetting launcherSetting;
	final Activity activity;
	final DialogBuilder dialog;

	LaterClickListener(LauncherSetting paramLauncherSetting, Activity paramActivity, DialogBuilder dialogBuilder) {
		this.launcherSetting = paramLauncherSetting;
		this.activity = paramActivity;
		this.dialog = dialogBuilder;
	}

	public final void onClick(View paramView) {
		// commit() writes synchronously, so the value is saved before the dialog is dismissed.
		PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putInt("key_later_counts", 8).commit();
		this.dialog.dismiss();
	}
}
