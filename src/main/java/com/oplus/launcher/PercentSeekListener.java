/*
 * Shows a seek bar's progress unchanged as a percentage in a TextView, e.g. 75 reads 75%, whether
 * or not the user moved the bar; touch start and stop do nothing.
 */
package com.oplus.launcher;

import android.widget.SeekBar;
import android.widget.TextView;

final class PercentSeekListener implements SeekBar.OnSeekBarChangeListener {
    final LauncherSetting setting;
    final TextView textView;

    PercentSeekListener(LauncherSetting launcherSetting, TextView textView1) {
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
