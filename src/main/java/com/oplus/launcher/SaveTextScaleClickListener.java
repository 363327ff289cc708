/*
 * Save handler for the text scale dialog. Progress p stands for (50 + p) percent; it is stored as
 * a fraction and shown in the summary, and then the dialog closes.
 */
package com.oplus.launcher;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class SaveTextScaleClickListener
		implements View.OnClickListener
{
	final LauncherSetting launcherSetting;
	final Activity activity;
	final SeekBar seekBar;
	final DialogBuilder dialog;

	SaveTextScaleClickListener(LauncherSetting paramLauncherSetting, Activity paramActivity, SeekBar paramSeekBar, DialogBuilder paramDialogBuilder)
	{
		this.launcherSetting = paramLauncherSetting;
		this.activity = paramActivity;
		this.seekBar = paramSeekBar;
		this.dialog = paramDialogBuilder;
	}

	public final void onClick(View paramView)
	{
		// E.g. progress 30 stores 0.8f and progress 0 stores 0.5f.
		SettingsPrefs.setTextScale(this.activity, (float)((50 + this.seekBar.getProgress()) / 100.0D));
		// The left-to-right + adds 50 to the progress before appending "%", so progress 30 reads
		// "80%".
		this.launcherSetting.textScalePreference.setSummary(50 + this.seekBar.getProgress() + "%");
		this.dialog.dismiss();
	}
}
