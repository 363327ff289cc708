/*
 * Live label for the transparency seek bar. Each progress change rewrites the value view as a
 * percent of 255, the same formula BrightnessConfirmListener uses for the summary.
 */
package com.oplus.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DrawerPreFragment fragment;
    final TextView valueView;

    BrightnessSeekListener(DrawerPreFragment drawerPreFragment, TextView textView) {
        this.fragment = drawerPreFragment;
        this.valueView = textView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer math truncates, so a progress of 200 shows 200 * 100 / 255 = 78, as "78%".
        this.valueView.setText(String.valueOf(progress * 100 / 255).concat("%"));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
