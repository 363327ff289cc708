/*
 * Save handler for the folder grid dialog. It reads rows and columns from two NumberPickers,
 * applies them to the settings screen's in-memory grid profile, stores them through SettingsPrefs,
 * refreshes the preference summary and dismisses the dialog.
 */
package com.oplus.launcher;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class FolderGridSaveListener
		implements View.OnClickListener
{
	final LauncherSetting launcherSetting;
	final NumberPicker rowsPicker;
	final NumberPicker columnsPicker;
	final Activity activity;
	final DialogBuilder dialog;

	FolderGridSaveListener(LauncherSetting paramLauncherSetting, NumberPicker paramNumberPicker1, NumberPicker paramNumberPicker2, Activity paramActivity, DialogBuilder paramDialogBuilder)
	{
		this.launcherSetting = paramLauncherSetting;
		this.rowsPicker = paramNumberPicker1;
		this.columnsPicker = paramNumberPicker2;
		this.activity = paramActivity;
		this.dialog = paramDialogBuilder;
	}

	public final void onClick(View paramView)
	{
		StringBuilder localStringBuilder = new StringBuilder("folderNumRows=").append(this.rowsPicker.getValue());
		StringBuilder localStringBuilder2 = localStringBuilder.append("folderNumColumns=").append(this.columnsPicker.getValue());
		// The in-memory profile and the stored values come from the same picker reads, so they
		// agree after each save.
		this.launcherSetting.gridProfile.folderRows = this.rowsPicker.getValue();
		this.launcherSetting.gridProfile.folderColumns = this.columnsPicker.getValue();
		SettingsPrefs.setFolderNumRows(this.activity, this.rowsPicker.getValue());
		SettingsPrefs.setFolderNumColumns(this.activity, this.columnsPicker.getValue());
		// Rows are shown first; e.g. 4 rows and 5 columns give "4 x 5".
		this.launcherSetting.folderGridPreference.setSummary(this.launcherSetting.gridProfile.folderRows + " x " + this.launcherSetting.gridProfile.folderColumns);
		this.dialog.dismiss();
	}
}
