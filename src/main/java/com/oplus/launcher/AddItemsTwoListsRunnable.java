/*
 * Holds two lists and a flag, and when run passes them in that order to Launcher.addItemLists.
 */
package com.oplus.launcher;

import java.util.ArrayList;

final class AddItemsTwoListsRunnable implements Runnable {
    final Launcher launcher;
    final ArrayList list1;
    final ArrayList list2;
    final boolean flag;

    AddItemsTwoListsRunnable(Launcher launcher, ArrayList list1, ArrayList list2, boolean flag) {
        this.launcher = launcher;
        this.list1 = list1;
        this.list2 = list2;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Both lists are raw ArrayList, so the compiler cannot catch them being given in the wrong
        // order.
        this.launcher.addItemLists(this.list1, this.list2, this.flag);
    }
}
