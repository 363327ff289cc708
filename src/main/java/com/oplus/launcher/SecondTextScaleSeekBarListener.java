/*
 * Seek bar listener that shows the live text scale with the same 50 offset used when saving, e.g.
 * progress 30 shows "80%"; touch start and stop are ignored.
 */
package com.oplus.launcher;

import android.widget.SeekBar;
import android.widget.TextView;

final class SecondTextScaleSeekBarListener
		implements SeekBar.OnSeekBarChangeListener
{
	final LauncherSetting launcherSetting;
	final TextView valueLabel;

	SecondTextScaleSeekBarListener(LauncherSetting launcherSetting, TextView valueLabel)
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
