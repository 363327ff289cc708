/*
 * Snaps the workspace to the given page, then posts the follow-up action on the workspace after
 * Launcher.pageSnapDelay. It does nothing while the workspace is null.
 */
package com.oplus.launcher;

final class DelayedPageRunnable implements Runnable {
    final Launcher launcher;
    final int page;
    final Runnable action;

    DelayedPageRunnable(Launcher launcher, int page, Runnable action) {
        this.launcher = launcher;
        this.page = page;
        this.action = action;
    }

    @Override
    public final void run() {
        if (this.launcher.workspace != null) {
            this.launcher.workspace.snapToPage(this.page);
            this.launcher.workspace.postDelayed(this.action, Launcher.pageSnapDelay);
        }
    }
}
