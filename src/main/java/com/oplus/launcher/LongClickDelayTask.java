package com.oplus.launcher;

import com.oplus.launcher.util.LauncherActions;

/**
 * Delayed action posted by WorkspaceLongClickListener. It opens settings for the owner's launcher.
 */
final class LongClickDelayTask implements Runnable {
    final WorkspaceLongClickListener owner;

    LongClickDelayTask(WorkspaceLongClickListener workspaceLongClickListener) {
        this.owner = workspaceLongClickListener;
    }

    @Override
    public final void run() {
        LauncherActions.openSettings(this.owner.launcher);
    }
}
