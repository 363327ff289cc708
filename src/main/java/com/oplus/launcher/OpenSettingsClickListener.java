/*
 * Dialog button handler that opens the default settings through LauncherSetting, passing the
 * activity it was built with, and then dismisses the dialog.
 */
package com.oplus.launcher;

import android.app.Activity;
import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;

final class OpenSettingsClickListener
		implements View.OnClickListener
{
	final LauncherSetting launcherSetting;
	final Activity activity;
	final DialogBuilder dialog;

	OpenSettingsClickListener(LauncherSetting paramLauncherSetting, Activity paramActivity, DialogBuilder paramDialogBuilder)
	{
		this.launcherSetting = paramLauncherSetting;
		this.activity = paramActivity;
		this.dialog = paramDialogBuilder;
	}

	public final void onClick(View paramView)
	{
		LauncherSetting.openDefaultSettings(this.activity);
		this.dialog.dismiss();
	}
}
