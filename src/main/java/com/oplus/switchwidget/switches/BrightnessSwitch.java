package com.oplus.switchwidget.switches;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

import com.launcher.o.plus.R;
import com.oplus.switchwidget.BaseSwitch;

/**
 * The screen brightness (Settings.System): low, middle, high, then automatic.
 */
public final class BrightnessSwitch extends BaseSwitch {
    /**
     * SCREEN_BRIGHTNESS values of the manual states, by state index.
     */
    static final int[] LEVELS = {64, 128, 192};

    public BrightnessSwitch(Activity activity) {
        super(activity);
    }

    @Override
    public final String getName() {
        return "Brightness";
    }

    @Override
    public final int getLabelResId() {
        return R.string.switch_brightness;
    }

    @Override
    public final int[] getIcons() {
        return new int[] {R.drawable.switch_brightness_low, R.drawable.switch_brightness_middle,
                R.drawable.switch_brightness_high, R.drawable.switch_brightness_auto};
    }

    @Override
    public final int getState() {
        if (Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            return 3;
        }
        int brightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        // The highest level not above the setting; anything below the low level counts as low.
        int state = 0;
        for (int i = 0; i < LEVELS.length; i++) {
            if (brightness >= LEVELS[i]) {
                state = i;
            }
        }
        return state;
    }

    @Override
    public final void toggle() {
        if (!canWriteSettings()) {
            return;
        }
        int next = (getState() + 1) % 4;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        if (next == 3) {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, LEVELS[next]);
            // The launcher's own window follows at once.
            params.screenBrightness = LEVELS[next] / 255.0f;
        }
        activity.getWindow().setAttributes(params);
    }
}
