/*
 * Confirm button listener for the restore dialog, holding the settings activity, which is the
 * context given to the restore, and the dialog it closes.
 */
package com.oplus.launcher;

import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class RestoreDefaultConfirmListener implements View.OnClickListener {
	final LauncherSetting launcherSetting;
	final DialogBuilder dialog;

	RestoreDefaultConfirmListener(LauncherSetting paramLauncherSetting, DialogBuilder dialogBuilder) {
		this.launcherSetting = paramLauncherSetting;
		this.dialog = dialogBuilder;
	}

	/**
	 * Restores the default settings through SettingsPrefs, then closes the dialog.
	 */
	public final void onClick(View paramView) {
		// If the restore throws, the dismiss below is skipped and the dialog stays open.
		SettingsPrefs.restoreDefaults(this.launcherSetting);
		this.dialog.dismiss();
	}
}
