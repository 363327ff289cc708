package com.oplus.blurfilter;

import com.launcher.o.plus.R;
import com.oplus.launcher.Launcher;

/**
 * Shows the sidebar step's title, then plays the step 2.6 s later.
 */
final class SlideTask implements Runnable {
    final TeachingView view;

    SlideTask(TeachingView teachingView) {
        view = teachingView;
    }

    @Override
    public final void run() {
        if (Launcher.isTeaching) {
            view.showStep(R.string.user_guide_sidebar);
            view.postDelayed(view.slideStartTask, 2600L);
        }
    }
}
