/*
 * Tells the callbacks that binding has finished, but only if the loader task still resolves them
 * to a non-null object.
 */
package com.oplus.launcher;

final class FinishBindRunnable implements Runnable {
    final LoaderTask task;
    final ModelCallbacks callback;

    FinishBindRunnable(LoaderTask owner, ModelCallbacks modelCallbacks) {
        this.task = owner;
        this.callback = modelCallbacks;
    }

    @Override
    public final void run() {
        ModelCallbacks cb = this.task.resolveCallback(this.callback);
        if (cb != null) {
            cb.finishBinding();
        }
    }
}
