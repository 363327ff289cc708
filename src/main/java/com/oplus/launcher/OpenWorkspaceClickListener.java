/*
 * Handles a click by calling Launcher.openWorkspace; the clicked view is ignored.
 */
package com.oplus.launcher;

import android.view.View;

final class OpenWorkspaceClickListener implements View.OnClickListener {
    final Launcher launcher;

    OpenWorkspaceClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        this.launcher.openWorkspace();
    }
}
