/*
 * Cancels the launcher's pending handler when run and does nothing if none is set; the getter is
 * called again for the cancel.
 */
package com.oplus.launcher;

final class PendingActionRunnable implements Runnable {
    final Workspace workspace;
    PendingActionRunnable(Workspace workspace){
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        if (workspace.launcher.getPendingHandler() != null) {
            workspace.launcher.getPendingHandler().cancel();
        }
    }
}
