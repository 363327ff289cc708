/*
 * Calls Launcher.refresh when run.
 */
package com.oplus.launcher;

final class RefreshRunnable implements Runnable {
    final Launcher launcher;

    RefreshRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        this.launcher.refresh();
    }
}
