/*
 * Updates the value label of the folder scale seek bar as it moves, using the same +50 offset that
 * ApplyOffsetScaleClickListener saves; touch start and stop do nothing.
 */
package com.oplus.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class OffsetPercentLabelListener implements SeekBar.OnSeekBarChangeListener {
    final FolderPreFragment folderFragment;
    final TextView valueView;

    OffsetPercentLabelListener(FolderPreFragment folderPreFragment, TextView textView) {
        this.folderFragment = folderPreFragment;
        this.valueView = textView;
    }

    /**
     * This also runs for programmatic setProgress calls, so the label follows the initial position
     * too.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar's start stands for 50%.
        this.valueView.setText((50 + progress) + "%");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
