/*
 * Sets the launcher's workspaceBusy flag back to false when run, whatever its current value.
 */
package com.oplus.launcher;

final class ResetFlagTask implements Runnable {
    final Workspace workspace;

    ResetFlagTask (Workspace workspace){
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        workspace.launcher.workspaceBusy = false;
    }
}
