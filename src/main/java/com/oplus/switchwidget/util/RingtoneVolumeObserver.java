/*
 * When the observed volume_ring setting changes, sets the ringtone slider to the current
 * STREAM_RING volume, running on the Handler passed in at construction.
 */
package com.oplus.switchwidget.util;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

final class RingtoneVolumeObserver extends ContentObserver {
    final RingtoneSeekBar owner;

    RingtoneVolumeObserver(final RingtoneSeekBar owner, final Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public final void onChange(final boolean b) {
        this.owner.seekBar.setProgress(this.owner.audioManager.getStreamVolume(AudioManager.STREAM_RING));
    }
}
