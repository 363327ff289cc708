/*
 * Plays the press-down animation on the widget's clear view; ClearClickListener posts it after the
 * click delay, and its listener then plays the lift-up.
 */
package com.oplus.kkwidget;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.launcher.o.plus.R;

final class IconDownRunnable implements Runnable{
    final BoostClearWidget widget;

    IconDownRunnable(BoostClearWidget paramBoostClearWidget) {
        this.widget = paramBoostClearWidget;
    }

    @Override
    public final void run() {
        Animation localAnimation = AnimationUtils.loadAnimation(this.widget.launcherContext, R.anim.menu_customize_icon_down);
        // The view is held in its end state until the lift-up replaces it.
        localAnimation.setFillAfter(true);
        localAnimation.setAnimationListener(new IconDownAnimationListener(this));
        this.widget.clearView.startAnimation(localAnimation);
    }
}
