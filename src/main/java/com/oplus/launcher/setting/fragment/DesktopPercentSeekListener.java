/*
 * Shows a seek bar's progress in a text view as a plain percentage, with no offset, while the bar
 * moves; the touch start and stop callbacks do nothing.
 */
package com.oplus.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class DesktopPercentSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DesktopPreFragment fragment;
    final TextView summaryView;

    DesktopPercentSeekListener(DesktopPreFragment desktopPreFragment, TextView textView) {
        this.fragment = desktopPreFragment;
        this.summaryView = textView;
    }

    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Example: progress 85 shows "85%".
        this.summaryView.setText(i + "%");
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
