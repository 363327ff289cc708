package com.oplus.launcher;

import android.view.View;

/**
 * On click, starts edit mode after Launcher.MENU_ACTION_DELAY rather than immediately.
 */
final class ClickDelayListener implements View.OnClickListener {
    final Launcher launcher;

    ClickDelayListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        Runnable clickDelayTask = new ClickDelayTask(this);
        this.launcher.getWindow().getDecorView().getHandler().removeCallbacks(clickDelayTask);
        this.launcher.getWindow().getDecorView().getHandler().postDelayed(clickDelayTask, Launcher.MENU_ACTION_DELAY);
    }
}
