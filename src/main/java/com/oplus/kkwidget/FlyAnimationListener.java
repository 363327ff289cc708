/*
 * Ends a clean when the logo's fly animation finishes: it calls finishClean and clears the shared
 * clearing flag so the widgets accept clicks again.
 */
package com.oplus.kkwidget;

import android.view.animation.Animation;

final class FlyAnimationListener implements Animation.AnimationListener {
    final BoostClearWidget widget;

    FlyAnimationListener(BoostClearWidget paramBoostClearWidget) {
        this.widget = paramBoostClearWidget;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.widget.finishClean();
        BoostClearWidget.clearing = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
