/*
 * Holds four lists taken at construction and, when run, forwards them in the same order to
 * Launcher.addItems, without checking or copying them.
 */
package com.oplus.launcher;

import java.util.ArrayList;

final class AddItemsRunnable implements Runnable {
    final Launcher launcher;
    final ArrayList list1;
    final ArrayList list2;
    final ArrayList list3;
    final ArrayList list4;

    AddItemsRunnable(Launcher launcher, ArrayList list1, ArrayList list2, ArrayList list3, ArrayList list4) {
        this.launcher = launcher;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
    }

    @Override
    public final void run() {
        // Argument order must match addItems; all four fields are raw ArrayList, so swapping two
        // would still compile.
        this.launcher.addItems(this.list1, this.list2, this.list3, this.list4);
    }
}
