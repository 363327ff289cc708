package com.oplus.switchwidget.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Re-syncs the ring slider on RINGER_MODE_CHANGED.
 */
final class RingerModeReceiver extends BroadcastReceiver {
    final RingtoneSeekBar owner;

    RingerModeReceiver(final RingtoneSeekBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            // Ringer modes: 0 silent, 1 vibrate, 2 normal. Any other value leaves the bar
            // unchanged.
            switch (this.owner.audioManager.getRingerMode()) {
                case 1:
                case 0: {
                    this.owner.seekBar.setProgress(this.owner.audioManager.getStreamVolume(2));
                    break;
                }
                case 2: {
                    this.owner.seekBar.setProgress(this.owner.audioManager.getStreamVolume(2));
                    break;
                }
            }
        }
    }
}
