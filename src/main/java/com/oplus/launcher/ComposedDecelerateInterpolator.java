/*
 * Eases time by passing it through ReverseInterpolator and then through a DecelerateInterpolator
 * with factor 3.
 */
package com.oplus.launcher;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

final class ComposedDecelerateInterpolator implements TimeInterpolator {
    private final ReverseInterpolator baseInterpolator = new ReverseInterpolator();
    /**
     * Factor 3 gives 1-(1-t)^6, so an input of 0.5 already maps to about 0.98.
     */
    private final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(3.0f);

    @Override
    public final float getInterpolation(float interpolate) {
        return this.decelerateInterpolator.getInterpolation(this.baseInterpolator.getInterpolation(interpolate));
    }
}
