/*
 * Applies the paged view's pending updates and then tells the launcher that apps were updated. It
 * does both only while the drawer is open, and otherwise does nothing.
 */
package com.oplus.launcher;

final class ApplyPendingUpdatesRunnable implements Runnable {

    final AppsCustomizePagedView pagedView;

    ApplyPendingUpdatesRunnable(AppsCustomizePagedView pagedView2) {
        this.pagedView = pagedView2;
    }

    @Override
    public final void run() {
        if (pagedView.launcher.drawerState.isOpen()) {
            pagedView.applyPendingUpdates();
            pagedView.launcher.onAppsUpdated();
        }
    }
}
