/*
 * Stretches the upward slide trail to the distance the hand has moved from its 80 dp start, and
 * playSlideUpStep posts it forty times during the animation. With density 2 and the hand at
 * translationY -240, the height becomes |-240 - 160| = 400 px.
 */
package com.oplus.blurfilter;

import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

final class ResizeHeightTask implements Runnable {
    final DisplayMetrics metrics;
    final TeachingView view;

    ResizeHeightTask(TeachingView teachingView, DisplayMetrics displayMetrics) {
        view = teachingView;
        metrics = displayMetrics;
    }

    @Override
    public final void run() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.slideTopView.getLayoutParams();
        layoutParams.height = (int) Math.abs(view.handView.getTranslationY() - (80 * metrics.density));
        view.slideTopView.setLayoutParams(layoutParams);
    }
}
