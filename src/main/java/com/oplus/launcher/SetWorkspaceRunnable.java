/*
 * Holds a launcher and a flag, and when run passes the flag to Launcher.updateWorkspace.
 */
package com.oplus.launcher;

final class SetWorkspaceRunnable implements Runnable {
    final Launcher launcher;
    final boolean flag;

    SetWorkspaceRunnable(Launcher launcher, boolean flag) {
        this.launcher = launcher;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.launcher.updateWorkspace(this.flag);
    }
}
