/*
 * Opens the widget chooser on any click; the clicked view is not used.
 */
package com.oplus.launcher;

import android.view.View;

final class WorkspaceTapListener implements View.OnClickListener {
    final Workspace workspace;

    WorkspaceTapListener(Workspace workspace){
        this.workspace = workspace;
    }

    @Override
    public final void onClick(View v) {
        workspace.openWidgetChooser();
    }
}
