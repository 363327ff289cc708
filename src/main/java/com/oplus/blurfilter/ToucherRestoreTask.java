package com.oplus.blurfilter;

import com.oplus.launcher.LauncherSetting;

/**
 * Turns the sidebar toucher back off after the tutorial switched it on for its demo.
 */
final class ToucherRestoreTask implements Runnable {
    final TeachingView view;

    ToucherRestoreTask(TeachingView teachingView) {
        view = teachingView;
    }

    @Override
    public final void run() {
        LauncherSetting.setToucherEnabled(view.launcher, false);
    }
}
