/*
 * Live label that shows the raw seek bar progress as a percent, with no offset or scaling. This is
 * the same format DrawerTextSizeConfirmListener writes to its summary.
 */
package com.oplus.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class PercentSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DrawerPreFragment fragment;
    final TextView valueView;

    PercentSeekListener(DrawerPreFragment drawerPreFragment, TextView textView) {
        this.fragment = drawerPreFragment;
        this.valueView = textView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A progress of 85 reads "85%".
        this.valueView.setText(String.valueOf(progress).concat("%"));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
