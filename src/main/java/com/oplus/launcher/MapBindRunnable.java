/*
 * Hands an icon map to bindIconMap on the callbacks. The loader task must resolve those callbacks
 * to non-null; otherwise nothing happens.
 */
package com.oplus.launcher;

import java.util.HashMap;

final class MapBindRunnable implements Runnable {
    final LoaderTask task;
    final ModelCallbacks callback;
    final HashMap map;

    MapBindRunnable(LoaderTask owner, ModelCallbacks modelCallbacks, HashMap hashMap) {
        this.task = owner;
        this.callback = modelCallbacks;
        this.map = hashMap;
    }

    @Override
    public final void run() {
        ModelCallbacks callbacks = this.task.resolveCallback(this.callback);
        if (callbacks != null) {
            callbacks.bindIconMap(this.map);
        }
    }
}
