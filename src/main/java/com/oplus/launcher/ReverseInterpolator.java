/*
 * Mirrors a RatioInterpolator in both time and value: input t returns 1 minus the inner value at 1
 * − t, so input 0.25 reads it at 0.75.
 */
package com.oplus.launcher;

import android.animation.TimeInterpolator;

final class ReverseInterpolator implements TimeInterpolator {
    private RatioInterpolator interpolator = new RatioInterpolator(0.35f);
    
    public ReverseInterpolator() {
    }
    
    @Override
    public final float getInterpolation(float input) {
        return 1.0f - interpolator.getInterpolation((1.0f - input));
    }
}
