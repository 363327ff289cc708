package com.oplus.launcher;

import android.widget.FrameLayout;

/**
 * Puts contentLayout back at its offset position and stops any animation on it.
 */
final class LayoutResetTask implements Runnable {
    final Launcher launcher;

    LayoutResetTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Launcher.clearFinishedStateAnimation(this.launcher);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.launcher.contentLayout.getLayoutParams();
        layoutParams.topMargin = this.launcher.contentTopOffset;
        // Equal and opposite margins move the layout down without changing its height. An offset
        // of 48 gives top 48 and bottom -48.
        layoutParams.bottomMargin = -this.launcher.contentTopOffset;
        this.launcher.contentLayout.setLayoutParams(layoutParams);
        this.launcher.contentLayout.clearAnimation();
    }
}
