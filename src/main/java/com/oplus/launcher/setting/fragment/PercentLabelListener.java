/*
 * Mirrors the folder text size seek bar into a text view as a plain percentage while it moves;
 * touch start and stop events are ignored.
 */
package com.oplus.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class PercentLabelListener implements SeekBar.OnSeekBarChangeListener {
    final FolderPreFragment folderFragment;
    final TextView valueView;

    PercentLabelListener(FolderPreFragment folderPreFragment, TextView textView) {
        this.folderFragment = folderPreFragment;
        this.valueView = textView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // There is no offset: progress 75 shows "75%", matching the summary
        // ApplyScaleClickListener writes.
        this.valueView.setText(progress + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
