/*
 * Drives two views through a reversed transition: each frame's Float value v becomes progress 1 -
 * v, and that progress goes to both views.
 */
package com.oplus.launcher;

import android.animation.ValueAnimator;
import android.view.View;

final class RevealAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {

    final Launcher launcher;

    final View view;

    final View view1;

    RevealAlphaUpdater(Launcher launcher, View view, View view1) {
        this.launcher = launcher;
        this.view = view;
        this.view1 = view1;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Example: an animated value of 0.25 gives progress 0.75, so progress falls as the
        // animated value rises.
        float progress = 1.0f - ((Float) animation.getAnimatedValue()).floatValue();
        Launcher.dispatchTransitionStep(this.view, progress);
        Launcher.dispatchTransitionStep(this.view1, progress);
    }
}
