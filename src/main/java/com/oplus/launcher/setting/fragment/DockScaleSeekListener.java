/*
 * Keeps the dock icon size dialog's percentage label in step with its seek bar, adding the same 50
 * offset that DockScaleConfirmListener uses; the touch callbacks do nothing.
 */
package com.oplus.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class DockScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DockPreFragment fragment;
    final TextView summaryView;

    DockScaleSeekListener(DockPreFragment dockPreFragment, TextView textView) {
        this.fragment = dockPreFragment;
        this.summaryView = textView;
    }

    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Example: progress 20 reads "70%".
        this.summaryView.setText((i + 50) + "%");
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
