/*
 * Holds a list, a start index, an end index and a flag, and when run passes all four unchanged to
 * Launcher.addItemsInRange.
 */
package com.oplus.launcher;

import java.util.ArrayList;

final class AddItemsRangeRunnable implements Runnable {
    final Launcher launcher;
    final ArrayList list;
    final int startIndex;
    final int endIndex;
    /**
     * Passed through as the last argument of addItemsInRange; this class never reads it.
     */
    final boolean flag;

    AddItemsRangeRunnable(Launcher launcher, ArrayList list, int start, int end, boolean flag) {
        this.launcher = launcher;
        this.list = list;
        this.startIndex = start;
        this.endIndex = end;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.launcher.addItemsInRange(this.list, this.startIndex, this.endIndex, this.flag);
    }
}
