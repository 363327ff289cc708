package com.oplus.blurfilter;

/**
 * Plays the sidebar step: the hand slides in from the edge.
 */
final class SlideStartTask implements Runnable {
    final TeachingView view;

    SlideStartTask(TeachingView teachingView) {
        view = teachingView;
    }

    @Override
    public final void run() {
        TeachingView.playSlideRightStep(view);
    }
}
