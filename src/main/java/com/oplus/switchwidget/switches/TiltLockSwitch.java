package com.oplus.switchwidget.switches;

import android.app.Activity;
import android.provider.Settings;

import com.launcher.o.plus.R;
import com.oplus.switchwidget.BaseSwitch;

/**
 * Auto-rotation (Settings.System.ACCELEROMETER_ROTATION); off locks the screen's orientation.
 */
public final class TiltLockSwitch extends BaseSwitch {

    public TiltLockSwitch(Activity activity) {
        super(activity);
    }

    @Override
    public final String getName() {
        return "Tiltlock";
    }

    @Override
    public final int getLabelResId() {
        return R.string.switch_rotation;
    }

    @Override
    public final int[] getIcons() {
        return new int[] {R.drawable.switch_rotation_off, R.drawable.switch_rotation_on};
    }

    @Override
    public final int getState() {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 0 ? 1 : 0;
    }

    @Override
    public final void toggle() {
        if (canWriteSettings()) {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, getState() == 0 ? 1 : 0);
        }
    }
}
