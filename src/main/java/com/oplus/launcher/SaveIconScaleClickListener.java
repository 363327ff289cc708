/*
 * Save handler for the icon scale dialog: it stores the seek bar progress as a fraction and shows
 * it as a percentage in the preference summary, without dismissing any dialog.
 */
package com.oplus.launcher;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class SaveIconScaleClickListener
		implements View.OnClickListener
{
	final LauncherSetting launcherSetting;
	final Activity activity;
	final SeekBar seekBar;

	SaveIconScaleClickListener(LauncherSetting paramLauncherSetting, Activity paramActivity, SeekBar paramSeekBar)
	{
		this.launcherSetting = paramLauncherSetting;
		this.activity = paramActivity;
		this.seekBar = paramSeekBar;
	}

	public final void onClick(View paramView)
	{
		// E.g. progress 85 is stored as 0.85f and the summary reads "85%".
		SettingsPrefs.setIconScale(this.activity, (float)(this.seekBar.getProgress() / 100.0D));
		this.launcherSetting.iconScalePreference.setSummary(this.seekBar.getProgress() + "%");
	}
}
