/*
 * Passes a list of apps to bindAppsAdded on the resolved callbacks. Unlike the all-apps bind, it
 * writes no preferences and reports no events, and a null resolution simply drops the list.
 */
package com.oplus.launcher;

import android.os.SystemClock;

import java.util.ArrayList;

final class ListBindRunnable implements Runnable {
    final LoaderTask task;
    final ModelCallbacks callback;
    final ArrayList items;

    ListBindRunnable(LoaderTask owner, ModelCallbacks modelCallbacks, ArrayList arrayList) {
        this.task = owner;
        this.callback = modelCallbacks;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        SystemClock.uptimeMillis();
        ModelCallbacks callbacks = this.task.resolveCallback(this.callback);
        if (callbacks != null) {
            callbacks.bindAppsAdded(this.items);
        }
    }
}
