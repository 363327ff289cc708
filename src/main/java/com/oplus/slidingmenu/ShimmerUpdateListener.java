/*
 * Moves the shimmer gradient on each animation frame by interpolating its X and Y translation
 * between the start and end points of the layout's gradient bounds.
 */
package com.oplus.slidingmenu;

import android.animation.ValueAnimator;

final class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ShimmerFrameLayout layout;

    ShimmerUpdateListener(ShimmerFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float progress = ((Float) animation.getAnimatedValue()).floatValue();
        // Clamped to 0..1 so overshoot never moves past the bounds; with startX 0 and endX 200,
        // progress 0.25 gives an X translation of 50.
        progress = Math.max(0.0f, Math.min(1.0f, progress));
        ShimmerFrameLayout.applyTranslationX(layout, (int) ((layout.gradientBounds.startX * (1.0f - progress)) + (layout.gradientBounds.endX * progress)));
        ShimmerFrameLayout.applyTranslationY(layout, (int) ((layout.gradientBounds.startY * (1.0f - progress)) + (layout.gradientBounds.endY * progress)));
    }
}
