/*
 * Maps input t to t(f+1)/(f+t), which is 0 at 0 and 1 at 1 and rises faster at the start as the
 * factor gets smaller.
 */
package com.oplus.launcher;

import android.animation.TimeInterpolator;

final class RatioInterpolator implements TimeInterpolator {
    private float factor;

    public RatioInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public final float getInterpolation(float input) {
        return (1 - (this.factor / (this.factor + input))) / (1 - (this.factor / (this.factor + 1)));
    }
}
