/*
 * Runs 500 ms after the sidebar finishes opening and refreshes the list's containers when the list
 * view exists.
 */
package com.oplus.sidebar.ui;

final class ListShowRunnable implements Runnable {
    final SidebarWindow owner;

    ListShowRunnable(SidebarWindow sidebarWindow) {
        this.owner = sidebarWindow;
    }

    @Override
    public final void run() {
        if (owner.listView != null) {
            owner.listView.refreshContainers();
        }
    }
}
