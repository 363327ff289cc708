/*
 * Feeds each frame's animated value to the workspace as its background alpha; the animator must
 * produce Float values or the cast fails.
 */
package com.oplus.launcher;

import android.animation.ValueAnimator;

final class BackgroundAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    final Workspace workspace;

    BackgroundAlphaUpdater(Workspace workspace){
        this.workspace = workspace;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        workspace.setBackgroundAlpha(((Float) animation.getAnimatedValue()).floatValue());
    }
}
