/*
 * Wraps the launcher's refresh call in a Runnable so it can be posted or run later.
 */
package com.oplus.launcher;

final class LauncherRefreshTask implements Runnable {
    final Workspace workspace;

    LauncherRefreshTask(Workspace workspace){
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        workspace.launcher.onRefresh();
    }
}
