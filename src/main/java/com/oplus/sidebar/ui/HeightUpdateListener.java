/*
 * Applies each animated integer from a ValueAnimator as the view's layout height. The same
 * LayoutParams object is reused and set again on every frame, so the view lays out at the new
 * height.
 */
package com.oplus.sidebar.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SwipeDismissListener owner;
    final ViewGroup.LayoutParams layoutParams;
    final View view;

    HeightUpdateListener(SwipeDismissListener listener, ViewGroup.LayoutParams layoutParams, View view) {
        this.owner = listener;
        this.layoutParams = layoutParams;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.layoutParams.height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.view.setLayoutParams(this.layoutParams);
    }
}
