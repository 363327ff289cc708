package com.oplus.blurfilter;

/**
 * Puts the panel back to its idle layout once the last step is over.
 */
final class ResetTask implements Runnable {
    final TeachingView view;

    ResetTask(TeachingView teachingView) {
        view = teachingView;
    }

    @Override
    public final void run() {
        TeachingView.resetGuide(view);
    }
}
