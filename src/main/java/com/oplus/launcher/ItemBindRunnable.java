/*
 * Binds a single app item through bindItem once the loader task resolves the captured callbacks to
 * a non-null object; otherwise the item is skipped.
 */
package com.oplus.launcher;

final class ItemBindRunnable implements Runnable {
    final LoaderTask task;
    final ModelCallbacks callback;
    final AppItem info;

    ItemBindRunnable(LoaderTask owner, ModelCallbacks modelCallbacks, AppItem appItem) {
        this.task = owner;
        this.callback = modelCallbacks;
        this.info = appItem;
    }

    @Override
    public final void run() {
        ModelCallbacks callbacks = this.task.resolveCallback(this.callback);
        if (callbacks != null) {
            callbacks.bindItem(this.info);
        }
    }
}
