/*
 * On any change to the observed content, re-reads the music stream volume and sets it on the media
 * slider, running on the thread of the Handler given to the constructor.
 */
package com.oplus.switchwidget.util;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

final class MediaVolumeObserver extends ContentObserver {
    final MediaSeekBar owner;

    MediaVolumeObserver(final MediaSeekBar owner, final Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public final void onChange(final boolean b) {
        this.owner.seekBar.setProgress(this.owner.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
