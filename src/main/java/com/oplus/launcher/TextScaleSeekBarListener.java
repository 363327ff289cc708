package com.oplus.launcher;

import android.widget.SeekBar;
import android.widget.TextView;

final class TextScaleSeekBarListener
		implements SeekBar.OnSeekBarChangeListener
{
	final LauncherSetting launcherSetting;
	final TextView valueLabel;

	TextScaleSeekBarListener(LauncherSetting paramLauncherSetting, TextView paramTextView)
	{
		this.launcherSetting = paramLauncherSetting;
		this.valueLabel = paramTextView;
	}

	/**
	 * Adds 50 to the progress as an integer before concatenation, so progress 0 reads "50%" and 70
	 * reads "120%".
	 */
	public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
	{
		this.valueLabel.setText(50 + paramInt + "%");
	}

	public final void onStartTrackingTouch(SeekBar paramSeekBar)
	{
	}

	public final void onStopTrackingTouch(SeekBar paramSeekBar)
	{
	}
}
