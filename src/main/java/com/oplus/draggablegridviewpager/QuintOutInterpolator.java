/*
 * Ease-out curve 1 + (t - 1)^5 that starts fast and finishes slowly: t = 0 gives 0, t = 0.5 gives
 * 0.96875 and t = 1 gives 1.
 */
package com.oplus.draggablegridviewpager;

import android.view.animation.Interpolator;

final class QuintOutInterpolator implements Interpolator {
    QuintOutInterpolator() {
    }

    @Override
    public final float getInterpolation(float t) {
        float shifted = t - 1.0f;
        return ((shifted * (shifted * (shifted * (shifted * shifted)))) + 1.0f);
    }
}
