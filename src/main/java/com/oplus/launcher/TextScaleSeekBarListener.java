/*
 * Seek bar listener that labels the progress with the 50 offset, e.g. progress 0 shows "50%" and
 * 100 shows "150%"; its touch callbacks do nothing.
 */
package com.oplus.launcher;

import android.widget.SeekBar;
import android.widget.TextView;

final class TextScaleSeekBarListener
		implements SeekBar.OnSeekBarChangeListener
{
	final LauncherSetting launcherSetting;
	final TextView valueLabel;

	TextScaleSeekBarListener(LauncherSetting launcherSetting, TextView valueLabel)
	{
		this.launcherSetting = launcherSetting;
		this.valueLabel = valueLabel;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		this.valueLabel.setText(50 + progress + "%");
	}

	public final void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	public final void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}
