/*
 * Relays out the workspace when run, but only if a relayout is still flagged as needed and the
 * workspace is not in overview.
 */
package com.oplus.launcher;

final class PendingRelayoutTask implements Runnable {
    final Workspace workspace;

    PendingRelayoutTask(Workspace workspace){
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        if (workspace.needsRelayout && workspace.state != WorkspaceState.OVERVIEW) {
            workspace.relayout();
        }
    }
}
