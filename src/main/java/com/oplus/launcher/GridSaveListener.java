/*
 * Save handler for the workspace grid dialog. It copies the picked rows and columns into the
 * settings screen's grid profile, stores them through SettingsPrefs, shows them in the grid-size
 * summary and closes the dialog.
 */
package com.oplus.launcher;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class GridSaveListener
		implements View.OnClickListener
{
	final LauncherSetting launcherSetting;
	final NumberPicker rowsPicker;
	final NumberPicker columnsPicker;
	final Activity activity;
	final DialogBuilder dialog;

	GridSaveListener(LauncherSetting paramLauncherSetting, NumberPicker paramNumberPicker1, NumberPicker paramNumberPicker2, Activity paramActivity, DialogBuilder paramDialogBuilder)
	{
		this.launcherSetting = paramLauncherSetting;
		this.rowsPicker = paramNumberPicker1;
		this.columnsPicker = paramNumberPicker2;
		this.activity = paramActivity;
		this.dialog = paramDialogBuilder;
	}

	public final void onClick(View paramView)
	{
		StringBuilder localStringBuilder = new StringBuilder("numRows=").append(this.rowsPicker.getValue());
		StringBuilder localStringBuilder2 = localStringBuilder.append("numColumns=").append(this.columnsPicker.getValue());
		this.launcherSetting.gridProfile.numRows = this.rowsPicker.getValue();
		this.launcherSetting.gridProfile.numColumns = this.columnsPicker.getValue();
		SettingsPrefs.setNumRows(this.activity, this.rowsPicker.getValue());
		SettingsPrefs.setNumColumns(this.activity, this.columnsPicker.getValue());
		// The (int) casts print whole numbers, and rows come first; e.g. 5 rows and 4 columns read
		// "5 x 4".
		this.launcherSetting.gridSizePreference.setSummary((int)this.launcherSetting.gridProfile.numRows + " x " + (int)this.launcherSetting.gridProfile.numColumns);
		this.dialog.dismiss();
	}
}
