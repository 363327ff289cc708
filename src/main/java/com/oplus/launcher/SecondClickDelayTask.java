package com.oplus.launcher;

/**
 * Delayed action posted by SecondClickDelayListener. It opens the launcher settings.
 */
final class SecondClickDelayTask implements Runnable {
    final SecondClickDelayListener owner;

    SecondClickDelayTask(SecondClickDelayListener secondClickDelayListener) {
        this.owner = secondClickDelayListener;
    }

    @Override
    public final void run() {
        this.owner.launcher.openLauncherSettings();
    }
}
