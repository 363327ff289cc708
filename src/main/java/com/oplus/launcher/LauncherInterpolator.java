package com.oplus.launcher;

import android.animation.TimeInterpolator;

/**
 * An ease-out curve: 1 - (1 - t)^(1 + strength / 100), so strength 100 eases out quadratically
 * and 0 is linear.
 */
public class LauncherInterpolator implements TimeInterpolator {
    private final float exponent;

    public LauncherInterpolator(int strength) {
        exponent = 1f + strength / 100f;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (1.0 - Math.pow(1.0 - input, exponent));
    }
}
