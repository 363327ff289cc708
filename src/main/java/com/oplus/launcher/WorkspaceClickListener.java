/*
 * Opens the all-apps screen on any click, whichever view was clicked.
 */
package com.oplus.launcher;

import android.view.View;

final class WorkspaceClickListener implements View.OnClickListener {
    final Workspace workspace;

    WorkspaceClickListener(Workspace workspace){
        this.workspace = workspace;
    }

    @Override
    public final void onClick(View v) {
        workspace.openAllApps();
    }
}
