/*
 * Shapes progress into rise, hold and fall: 0 to 1 over the first 5%, 1 until 30%, then linearly
 * down to 0 at the end.
 */
package com.oplus.launcher;

import android.animation.TimeInterpolator;

final class SlowStartInterpolator implements TimeInterpolator {
    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float input) {
        if (input < 0.05f) {
            return input / 0.05f;
        }
        if (input < 0.3f) {
            return 1.0f;
        }
        return (1.0f - input) / 0.7f;
    }
}
