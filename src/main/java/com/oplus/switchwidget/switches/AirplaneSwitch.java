package com.oplus.switchwidget.switches;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.launcher.o.plus.R;
import com.oplus.switchwidget.BaseSwitch;

/**
 * Airplane mode (Settings.Global.AIRPLANE_MODE_ON). Only the system may change it, so a tap opens
 * its settings.
 */
public final class AirplaneSwitch extends BaseSwitch {

    public AirplaneSwitch(Activity activity) {
        super(activity);
    }

    @Override
    public final String getName() {
        return "AirPlane";
    }

    @Override
    public final int getLabelResId() {
        return R.string.switch_airplane;
    }

    @Override
    public final int[] getIcons() {
        return new int[] {R.drawable.switch_airplane_off, R.drawable.switch_airplane_on};
    }

    @Override
    public final int getState() {
        return Settings.Global.getInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0 ? 1 : 0;
    }

    @Override
    public final void toggle() {
        openSettings(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
    }
}
