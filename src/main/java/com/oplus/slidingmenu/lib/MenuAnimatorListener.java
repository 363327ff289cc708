package com.oplus.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Moves the menu with its animation, and lets it come to rest open or closed once the animation
 * has run to its end.
 */
final class MenuAnimatorListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    final SlidingMenu menu;
    final boolean toOpen;
    private boolean cancelled;

    MenuAnimatorListener(SlidingMenu menu, boolean toOpen) {
        this.menu = menu;
        this.toOpen = toOpen;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        menu.openRatio = ((Float) animation.getAnimatedValue()).floatValue();
        menu.applyOpenRatio();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            menu.onScrollEnded(toOpen);
        }
    }
}
