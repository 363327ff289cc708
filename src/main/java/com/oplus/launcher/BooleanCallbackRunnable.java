/*
 * Passes a loading flag to the resolved callbacks, if any. It then always tells the loader task
 * that binding is complete, even when no callbacks resolve.
 */
package com.oplus.launcher;

final class BooleanCallbackRunnable implements Runnable {
    final LoaderTask task;
    final ModelCallbacks callback;
    final boolean flag;
    final long timestamp;

    BooleanCallbackRunnable(LoaderTask owner, ModelCallbacks modelCallbacks, boolean flag, long timestamp) {
        this.task = owner;
        this.callback = modelCallbacks;
        this.flag = flag;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        ModelCallbacks cb = this.task.resolveCallback(this.callback);
        if (cb != null) {
            cb.setLoadingFlag(this.flag);
        }
        LoaderTask.onBindingComplete(this.task);
    }
}
