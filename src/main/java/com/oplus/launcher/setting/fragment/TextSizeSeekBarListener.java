/*
 * Shows the seek bar's progress as a percentage label while the user drags, so progress 110 reads
 * "110%"; the start and end of tracking need no action.
 */
package com.oplus.launcher.setting.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class TextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ThemePreFragment fragment;
    final TextView textView;

    TextSizeSeekBarListener(ThemePreFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label updates on every change, including changes not made by the user.
        textView.setText(progress + "%");
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
