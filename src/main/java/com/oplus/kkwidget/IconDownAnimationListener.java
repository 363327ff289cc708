/*
 * Chains the click feedback: when the press-down animation on the widget's clear view ends, it
 * plays the lift-up animation on the same view.
 */
package com.oplus.kkwidget;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.launcher.o.plus.R;

final class IconDownAnimationListener implements Animation.AnimationListener {
    final IconDownRunnable parent;

    IconDownAnimationListener(IconDownRunnable paramIconDownRunnable) {
        this.parent = paramIconDownRunnable;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Animation localAnimation = AnimationUtils.loadAnimation(this.parent.widget.launcherContext, R.anim.menu_customize_icon_up);
        // Fill-after keeps the view in the animation's end state instead of letting it snap back.
        localAnimation.setFillAfter(true);
        this.parent.widget.clearView.startAnimation(localAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
