package com.oplus.launcher;

import android.view.View;

/**
 * On click, opens the launcher settings after Launcher.MENU_ACTION_DELAY rather than immediately.
 */
final class SecondClickDelayListener implements View.OnClickListener {
    final Launcher launcher;

    SecondClickDelayListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        Runnable secondClickDelayTask = new SecondClickDelayTask(this);
        this.launcher.getWindow().getDecorView().getHandler().removeCallbacks(secondClickDelayTask);
        this.launcher.getWindow().getDecorView().getHandler().postDelayed(secondClickDelayTask, Launcher.MENU_ACTION_DELAY);
    }
}
