/*
 * Eases time by first mapping it through RatioInterpolator with factor 0.13 and then through a
 * gentle DecelerateInterpolator with factor 0.75.
 */
package com.oplus.launcher;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

final class DecelerateRatioInterpolator implements TimeInterpolator {
    private final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(0.75f);
    /**
     * With factor 0.13, an input of 0.5 becomes about 0.90 before the deceleration step.
     */
    private final RatioInterpolator ratioInterpolator = new RatioInterpolator(0.13f);

    @Override
    public final float getInterpolation(float interpolate) {
        return this.decelerateInterpolator.getInterpolation(this.ratioInterpolator.getInterpolation(interpolate));
    }
}
