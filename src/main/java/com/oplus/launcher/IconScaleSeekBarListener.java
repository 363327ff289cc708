/*
 * Seek bar listener that mirrors the progress into a label as a percentage, e.g. progress 85 shows
 * "85%". Touch start and stop are ignored; the value is stored by SaveIconScaleClickListener.
 */
package com.oplus.launcher;

import android.widget.SeekBar;
import android.widget.TextView;

final class IconScaleSeekBarListener
		implements SeekBar.OnSeekBarChangeListener
{
	final LauncherSetting launcherSetting;
	final TextView valueLabel;

	IconScaleSeekBarListener(LauncherSetting launcherSetting, TextView valueLabel)
	{
		this.launcherSetting = launcherSetting;
		this.valueLabel = valueLabel;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		this.valueLabel.setText(progress + "%");
	}

	public final void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	public final void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}
