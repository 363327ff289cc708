/*
 * Keeps a TextView label in step with a seek bar, showing the raw progress as a percentage, e.g.
 * progress 40 reads 40%, for user and programmatic changes alike; touch start and stop need no
 * handling.
 */
package com.oplus.launcher;

import android.widget.SeekBar;
import android.widget.TextView;

final class HandlePercentSeekListener implements SeekBar.OnSeekBarChangeListener {
    final LauncherSetting setting;
    final TextView textView;

    HandlePercentSeekListener(LauncherSetting launcherSetting, TextView textView1) {
        this.setting = launcherSetting;
        this.textView = textView1;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.textView.setText(progress + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
