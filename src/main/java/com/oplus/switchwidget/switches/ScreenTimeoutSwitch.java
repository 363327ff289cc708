package com.oplus.switchwidget.switches;

import android.app.Activity;
import android.provider.Settings;

import com.launcher.o.plus.R;
import com.oplus.switchwidget.BaseSwitch;

/**
 * The screen timeout (Settings.System.SCREEN_OFF_TIMEOUT): 15 seconds, 30 seconds, 1 minute, 10
 * minutes, round again.
 */
public final class ScreenTimeoutSwitch extends BaseSwitch {
    /**
     * Timeouts of the states, in milliseconds.
     */
    static final int[] TIMEOUTS = {15000, 30000, 60000, 600000};

    public ScreenTimeoutSwitch(Activity activity) {
        super(activity);
    }

    @Override
    public final String getName() {
        return "ScreenTimeout";
    }

    @Override
    public final int getLabelResId() {
        return R.string.switch_timeout;
    }

    /**
     * The label with the timeout, e.g. "Timeout 30s".
     */
    @Override
    public final String getLabel() {
        int timeout = TIMEOUTS[getState()];
        String value = timeout < 60000 ? (timeout / 1000) + "s" : (timeout / 60000) + "m";
        return activity.getString(R.string.switch_timeout) + " " + value;
    }

    @Override
    public final int[] getIcons() {
        return new int[] {R.drawable.switch_timeout_15s, R.drawable.switch_timeout_30s, R.drawable.switch_timeout_1m,
                R.drawable.switch_timeout_10m};
    }

    @Override
    public final int getState() {
        int timeout = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        // The longest state not above the setting.
        int state = 0;
        for (int i = 0; i < TIMEOUTS.length; i++) {
            if (timeout >= TIMEOUTS[i]) {
                state = i;
            }
        }
        return state;
    }

    @Override
    public final void toggle() {
        if (canWriteSettings()) {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,
                    TIMEOUTS[(getState() + 1) % TIMEOUTS.length]);
        }
    }
}
