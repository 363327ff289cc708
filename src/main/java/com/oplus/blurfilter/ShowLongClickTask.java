/*
 * Delayed step that plays the long-click demonstration on its TeachingView.
 */
package com.oplus.blurfilter;

final class ShowLongClickTask implements Runnable {
    final TeachingView view;

    ShowLongClickTask(TeachingView teachingView) {
        view = teachingView;
    }

    @Override
    public final void run() {
        TeachingView.playLongClickStep(view);
    }
}
