/*
 * Writes each slider position, whether dragged or set in code, to the alarm stream, then puts the
 * volume the system reports back onto the bar.
 */
package com.oplus.switchwidget.util;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Drives STREAM_ALARM from the slider, whether the change came from the user or from code.
 */
final class AlarmVolumeListener implements SeekBar.OnSeekBarChangeListener {
    final AlarmsSeekBar owner;

    AlarmVolumeListener(final AlarmsSeekBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        this.owner.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, n, 0);
        // Reading back matters when the system keeps a different level than was asked for; setting
        // an equal progress again fires no further callback, so the echo stops.
        final int streamVolume = this.owner.audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        this.owner.seekBar.setProgress(streamVolume);
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
