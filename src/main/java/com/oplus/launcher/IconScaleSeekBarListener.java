package com.oplus.launcher;

import android.widget.SeekBar;
import android.widget.TextView;

final class IconScaleSeekBarListener
		implements SeekBar.OnSeekBarChangeListener
{
	final LauncherSetting launcherSetting;
	final TextView valueLabel;

	IconScaleSeekBarListener(LauncherSetting paramLauncherSetting, TextView paramTextView)
	{
		this.launcherSetting = paramLauncherSetting;
		this.valueLabel = paramTextView;
	}

	/**
	 * Shows the progress unchanged as a percentage, so 80 shows "80%". This matches the scale
	 * SaveIconScaleClickListener stores.
	 */
	public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
	{
		this.valueLabel.setText(paramInt + "%");
	}

	public final void onStartTrackingTouch(SeekBar paramSeekBar)
	{
	}

	public final void onStopTrackingTouch(SeekBar paramSeekBar)
	{
	}
}
