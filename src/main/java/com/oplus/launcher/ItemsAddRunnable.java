/*
 * Binds a batch of items to the callbacks that the loader task resolves; nothing is bound when
 * that resolves to null.
 */
package com.oplus.launcher;

import com.analytics.agent.ActivityTracker;

import java.util.ArrayList;

final class ItemsAddRunnable implements Runnable {
    final LoaderTask task;
    final ModelCallbacks callback;
    final ArrayList items;

    ItemsAddRunnable(LoaderTask owner, ModelCallbacks modelCallbacks, ArrayList arrayList) {
        this.task = owner;
        this.callback = modelCallbacks;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        ModelCallbacks callbacks = this.task.resolveCallback(this.callback);
        if (callbacks != null) {
            // Any exception from bindItems is reported through the activity tracker with the
            // task's context instead of propagating out of run.
            try {
                callbacks.bindItems(this.items);
            } catch (Exception e) {
                ActivityTracker.reportError(this.task.context, e);
            }
        }
    }
}
