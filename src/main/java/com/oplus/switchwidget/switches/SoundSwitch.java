package com.oplus.switchwidget.switches;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;

import com.launcher.o.plus.R;
import com.oplus.switchwidget.BaseSwitch;

/**
 * The ringer mode (AudioManager): sound, then vibrate, then silent, then sound again. The state is
 * the ringer mode itself (0 silent, 1 vibrate, 2 sound).
 */
public final class SoundSwitch extends BaseSwitch {
    private final AudioManager audioManager;

    public SoundSwitch(Activity activity) {
        super(activity);
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public final String getName() {
        return "Sound";
    }

    @Override
    public final int getLabelResId() {
        return R.string.ringer_sound;
    }

    @Override
    public String getLabel() {
        int[] labels = {R.string.ringer_mute, R.string.ringer_vibrate, R.string.ringer_sound};
        return activity.getString(labels[getState()]);
    }

    @Override
    public final int[] getIcons() {
        return new int[] {R.drawable.switch_ringer_off_vibrate_off, R.drawable.switch_ringer_off_vibrate_on,
                R.drawable.switch_ringer_on_vibrate_off};
    }

    @Override
    public final int getState() {
        int mode = audioManager.getRingerMode();
        return mode >= 0 && mode <= 2 ? mode : AudioManager.RINGER_MODE_NORMAL;
    }

    @Override
    public final void toggle() {
        // 2 -> 1 -> 0 -> 2
        int next = getState() == AudioManager.RINGER_MODE_SILENT ? AudioManager.RINGER_MODE_NORMAL : getState() - 1;
        try {
            audioManager.setRingerMode(next);
        } catch (SecurityException e) {
            // Silent needs the Do Not Disturb access.
            openSettings(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
        }
    }
}
