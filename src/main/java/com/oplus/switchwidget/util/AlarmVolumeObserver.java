/*
 * Whenever the watched content changes, resets the alarm slider to the current STREAM_ALARM volume
 * on the Handler's thread, and the bar's listener then writes that same value back.
 */
package com.oplus.switchwidget.util;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

final class AlarmVolumeObserver extends ContentObserver {
    final AlarmsSeekBar owner;

    AlarmVolumeObserver(final AlarmsSeekBar owner, final Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public final void onChange(final boolean b) {
        this.owner.seekBar.setProgress(this.owner.audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
    }
}
