/*
 * Updates a TextView with a seek bar's progress shifted up by 50 points, e.g. progress 0 shows 50%
 * and progress 30 shows 80%, the same offset ScaleConfirmListener applies when saving; touch start
 * and stop are not handled.
 */
package com.oplus.launcher;

import android.widget.SeekBar;
import android.widget.TextView;

final class OffsetPercentSeekListener implements SeekBar.OnSeekBarChangeListener {
    final LauncherSetting setting;
    final TextView textView;

    OffsetPercentSeekListener(LauncherSetting launcherSetting, TextView textView1) {
        this.setting = launcherSetting;
        this.textView = textView1;
    }

    // The bar starts at 50%
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.textView.setText((progress + 50) + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
