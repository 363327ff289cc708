package com.oplus.launcher;

/**
 * Delayed action posted by ClickDelayListener. It starts edit mode on the owner's launcher.
 */
final class ClickDelayTask implements Runnable {
    final ClickDelayListener owner;

    ClickDelayTask(ClickDelayListener clickDelayListener) {
        this.owner = clickDelayListener;
    }

    @Override
    public final void run() {
        this.owner.launcher.startEditMode();
    }
}
