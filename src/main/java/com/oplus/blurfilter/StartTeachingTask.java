package com.oplus.blurfilter;

import com.oplus.launcher.Launcher;

/**
 * Starts the tutorial: the edit-mode step now, the sidebar and swipe-up steps later.
 */
final class StartTeachingTask implements Runnable {
    final TeachingView view;

    StartTeachingTask(TeachingView teachingView) {
        view = teachingView;
    }

    @Override
    public final void run() {
        Launcher.isTeaching = true;
        TeachingView.showEditModeStep(view);
        TeachingView.scheduleSlideStep(view);
        TeachingView.scheduleHandStep(view);
    }
}
