/*
 * Stops the shimmer on the given layout whenever its animator is cancelled or ends, so both ways
 * of finishing run the same stop step.
 */
package com.oplus.slidingmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ShimmerAnimatorListener extends AnimatorListenerAdapter {
    final ShimmerFrameLayout layout;

     ShimmerAnimatorListener(ShimmerFrameLayout layout) {
         this.layout = layout;
     }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        ShimmerFrameLayout.stopShimmer(layout);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ShimmerFrameLayout.stopShimmer(layout);
    }
}
