/*
 * Live label for an offset seek bar. It adds 50 to the progress, the same offset
 * OffsetConfirmListener applies, so the label matches the summary written on confirm.
 */
package com.oplus.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DrawerPreFragment fragment;
    final TextView valueView;

    OffsetSeekListener(DrawerPreFragment drawerPreFragment, TextView textView) {
        this.fragment = drawerPreFragment;
        this.valueView = textView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A progress of 0 reads "50%" and a progress of 70 reads "120%".
        this.valueView.setText(String.valueOf(progress + 50).concat("%"));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
