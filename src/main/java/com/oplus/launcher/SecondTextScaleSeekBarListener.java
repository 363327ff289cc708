package com.oplus.launcher;

import android.widget.SeekBar;
import android.widget.TextView;

final class SecondTextScaleSeekBarListener
		implements SeekBar.OnSeekBarChangeListener
{
	final LauncherSetting launcherSetting;
	final TextView valueLabel;

	SecondTextScaleSeekBarListener(LauncherSetting paramLauncherSetting, TextView paramTextView)
	{
		this.launcherSetting = paramLauncherSetting;
		this.valueLabel = paramTextView;
	}

	/**
	 * Uses the same 50 offset as TextScaleSeekBarListener. The integer addition happens before
	 * concatenation, so progress 25 shows "75%".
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
