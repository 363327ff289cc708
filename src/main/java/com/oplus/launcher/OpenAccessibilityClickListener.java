/*
 * Dialog button handler that opens the system accessibility settings through the settings activity
 * with request code 2001, so any result returns to that activity, then closes the dialog.
 */
package com.oplus.launcher;

import android.content.Intent;
import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;

final class OpenAccessibilityClickListener implements View.OnClickListener {
	final LauncherSetting launcherSetting;
	final DialogBuilder dialog;

	OpenAccessibilityClickListener(LauncherSetting paramLauncherSetting, DialogBuilder paramDialogBuilder) {
		this.launcherSetting = paramLauncherSetting;
		this.dialog = paramDialogBuilder;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
		this.launcherSetting.startActivityForResult(localIntent, 2001);
		this.dialog.dismiss();
	}
}
