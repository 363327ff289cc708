/*
 * Mirrors the media slider onto STREAM_MUSIC: each progress change, from the user or from
 * setProgress, sets the volume and then shows the level the system actually kept.
 */
package com.oplus.switchwidget.util;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Drives STREAM_MUSIC from the slider, for both user and programmatic changes.
 */
final class MediaVolumeListener implements SeekBar.OnSeekBarChangeListener {
    final MediaSeekBar owner;

    MediaVolumeListener(final MediaSeekBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        // Flags 0 change the level without showing the system volume panel or playing a sound.
        this.owner.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, n, 0);
        final int streamVolume = this.owner.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.owner.seekBar.setProgress(streamVolume);
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
