/*
 * Runs one of two launcher actions later. With show true it hides the all-apps overlay and calls
 * showWorkspace; otherwise it resumes all-apps.
 */
package com.oplus.launcher;

import android.view.View;

final class DeferredShowRunnable implements Runnable {
    final Launcher launcher;
    final boolean show;
    final Runnable endAction;

    DeferredShowRunnable(Launcher launcher, boolean show) {
        this.launcher = launcher;
        this.show = show;
        // Always null here, so showWorkspace never gets an end action from this runnable.
        this.endAction = null;
    }

    @Override
    public final void run() {
        if (this.show) {
            this.launcher.allAppsOverlay.setVisibility(View.GONE);
            this.launcher.showWorkspace(true, this.endAction);
            return;
        }
        this.launcher.resumeAllApps();
    }
}
