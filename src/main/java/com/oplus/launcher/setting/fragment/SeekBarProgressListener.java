/*
 * Mirrors a seek bar's position into a percentage label while it moves; the touch start and stop
 * callbacks do nothing.
 */
package com.oplus.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    final ThemePreFragment fragment;
    final TextView label;

    SeekBarProgressListener(ThemePreFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    // Progress 0 stands for 50%.
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Uses the same +50 offset as SeekBarConfirmClickListener, so the label and the saved
        // scale agree.
        this.label.setText((progress + 50) + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
