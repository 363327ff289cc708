package com.oplus.blurfilter;

import com.launcher.o.plus.R;
import com.oplus.launcher.Launcher;

/**
 * Shows the swipe-up step's title, then plays the step 2.6 s later.
 */
final class HandTask implements Runnable {
    final TeachingView view;

    HandTask(TeachingView teachingView) {
        view = teachingView;
    }

    @Override
    public final void run() {
        if (Launcher.isTeaching) {
            view.showStep(R.string.user_guide_swipe_up);
            view.postDelayed(view.handStartTask, 2600L);
        }
    }
}
