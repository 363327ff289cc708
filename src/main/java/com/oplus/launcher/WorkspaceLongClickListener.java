package com.oplus.launcher;

import android.view.View;

/**
 * On a workspace long press, opens settings after Launcher.MENU_ACTION_DELAY instead of at once.
 */
final class WorkspaceLongClickListener implements View.OnLongClickListener {
    final Launcher launcher;

    WorkspaceLongClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final boolean onLongClick(View view) {
        Runnable longClickDelayTask = new LongClickDelayTask(this);
        this.launcher.getWindow().getDecorView().getHandler().removeCallbacks(longClickDelayTask);
        this.launcher.getWindow().getDecorView().getHandler().postDelayed(longClickDelayTask, Launcher.MENU_ACTION_DELAY);
        // Returning true consumes the long click.
        return true;
    }
}
