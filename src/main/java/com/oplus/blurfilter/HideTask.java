package com.oplus.blurfilter;

import android.view.View;

/**
 * The swipe-up step is over: hides the hand and its trail, and puts the panel back a second later.
 */
final class HideTask implements Runnable {
    final TeachingView view;

    HideTask(TeachingView teachingView) {
        view = teachingView;
    }

    @Override
    public final void run() {
        if (view.handView != null) {
            view.handView.setVisibility(View.GONE);
        }
        if (view.slideTopView != null) {
            view.slideTopView.setVisibility(View.GONE);
        }
        view.postDelayed(view.resetTask, 1000L);
    }
}
