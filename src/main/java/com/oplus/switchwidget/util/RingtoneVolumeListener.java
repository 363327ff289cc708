/*
 * Applies each slider position to the ring stream and echoes the stored volume back onto the bar,
 * so bar and stream agree after drags and after updates from the observer or receiver.
 */
package com.oplus.switchwidget.util;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Drives STREAM_RING. Also fires for programmatic setProgress calls, such as those from the
 * observer and receiver.
 */
final class RingtoneVolumeListener implements SeekBar.OnSeekBarChangeListener {
    final RingtoneSeekBar owner;

    RingtoneVolumeListener(final RingtoneSeekBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        this.owner.audioManager.setStreamVolume(AudioManager.STREAM_RING, n, 0);
        // Example: if the stream keeps 5 when 6 was asked for, the bar moves to 5; that fires once
        // more, sets 5, reads 5, and stops because the progress is unchanged.
        final int streamVolume = this.owner.audioManager.getStreamVolume(AudioManager.STREAM_RING);
        this.owner.seekBar.setProgress(streamVolume);
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
