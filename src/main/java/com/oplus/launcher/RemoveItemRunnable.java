/*
 * Holds a launcher and an item, and when run passes the item to Launcher.removeItem.
 */
package com.oplus.launcher;

final class RemoveItemRunnable implements Runnable {
    final Launcher launcher;
    final AppItem item;

    RemoveItemRunnable(Launcher launcher, AppItem item) {
        this.launcher = launcher;
        this.item = item;
    }

    @Override
    public final void run() {
        this.launcher.removeItem(this.item);
    }
}
