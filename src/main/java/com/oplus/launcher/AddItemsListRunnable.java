/*
 * Holds a launcher and a list, and when run hands that list unchanged to Launcher.addItemList.
 */
package com.oplus.launcher;

import java.util.ArrayList;

final class AddItemsListRunnable implements Runnable {
    final Launcher launcher;
    final ArrayList list;

    AddItemsListRunnable(Launcher launcher, ArrayList list) {
        this.launcher = launcher;
        this.list = list;
    }

    @Override
    public final void run() {
        this.launcher.addItemList(this.list);
    }
}
