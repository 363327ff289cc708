/*
 * Live label for a scale seek bar whose zero means 50%; it updates a text view on every progress
 * change, and the touch callbacks do nothing.
 */
package com.oplus.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class DesktopScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DesktopPreFragment fragment;
    final TextView summaryView;

    DesktopScaleSeekListener(DesktopPreFragment desktopPreFragment, TextView textView) {
        this.fragment = desktopPreFragment;
        this.summaryView = textView;
    }

    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Example: progress 0 reads "50%" and progress 75 reads "125%".
        this.summaryView.setText((i + 50) + "%");
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
