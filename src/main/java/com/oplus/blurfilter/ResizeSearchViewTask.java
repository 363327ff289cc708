/*
 * Widens the rightward slide trail to follow the hand. The width is the hand's current X
 * translation plus half the screen width passed in, so it grows from 0 to widthPixels / 2 as the
 * hand moves to 0.
 */
package com.oplus.blurfilter;

import android.widget.RelativeLayout;

final class ResizeSearchViewTask implements Runnable {
    final int width;
    final TeachingView view;

    ResizeSearchViewTask(TeachingView teachingView, int i) {
        view = teachingView;
        width = i;
    }

    @Override
    public final void run() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.slideRightView.getLayoutParams();
        layoutParams.width = ((int) view.handView.getTranslationX()) + (width / 2);
        if (view.slideRightView != null) {
            view.slideRightView.setLayoutParams(layoutParams);
        }
    }
}
