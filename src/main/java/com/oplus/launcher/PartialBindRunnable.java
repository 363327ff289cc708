/*
 * Binds a slice of an item list through bindPartialItems with the flag false, covering start up to
 * start + count. For example, start 20 and count 10 passes the range 20 to 30.
 */
package com.oplus.launcher;

import java.util.ArrayList;

final class PartialBindRunnable implements Runnable {
    final LoaderTask task;
    final ModelCallbacks callback;
    final ArrayList items;
    final int start;
    final int count;

    PartialBindRunnable(LoaderTask owner, ModelCallbacks modelCallbacks, ArrayList arrayList, int start, int count) {
        this.task = owner;
        this.callback = modelCallbacks;
        this.items = arrayList;
        this.start = start;
        this.count = count;
    }

    @Override
    public final void run() {
        ModelCallbacks callbacks = this.task.resolveCallback(this.callback);
        if (callbacks != null) {
            try {
                // Exceptions from the bind are caught and discarded, so a failing slice does not
                // propagate out of run.
                callbacks.bindPartialItems(this.items, this.start, this.start + this.count, false);
            } catch (Exception e) {
            }
        }
    }
}
