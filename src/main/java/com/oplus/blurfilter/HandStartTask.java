package com.oplus.blurfilter;

/**
 * Plays the swipe-up step: the hand slides up the desktop.
 */
final class HandStartTask implements Runnable {
    final TeachingView view;

    HandStartTask(TeachingView teachingView) {
        view = teachingView;
    }

    @Override
    public final void run() {
        TeachingView.playSlideUpStep(view);
    }
}
