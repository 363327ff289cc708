/*
 * Listens for ringer mode broadcasts and re-syncs the ringtone slider with the current ring stream
 * volume when the mode is vibrate, silent or normal.
 */
package com.oplus.switchwidget.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

final class RingerModeReceiver extends BroadcastReceiver {
    final RingtoneSeekBar owner;

    RingerModeReceiver(final RingtoneSeekBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // A null intent is ignored; otherwise the intent's contents are not read, only the ringer
        // mode the AudioManager reports at this moment.
        if (intent != null) {
            // Any other ringer mode leaves the bar unchanged.
            switch (this.owner.audioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_VIBRATE:
                case AudioManager.RINGER_MODE_SILENT: {
                    this.owner.seekBar.setProgress(this.owner.audioManager.getStreamVolume(AudioManager.STREAM_RING));
                    break;
                }
                case AudioManager.RINGER_MODE_NORMAL: {
                    // Setting the bar also triggers RingtoneVolumeListener, which writes this
                    // value back to STREAM_RING.
                    this.owner.seekBar.setProgress(this.owner.audioManager.getStreamVolume(AudioManager.STREAM_RING));
                    break;
                }
            }
        }
    }
}
