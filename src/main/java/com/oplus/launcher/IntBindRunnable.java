/*
 * Sends the stored position to setCurrentPage, but only if the loader task still resolves the
 * captured callbacks to a non-null object.
 */
package com.oplus.launcher;

final class IntBindRunnable implements Runnable {
    final LoaderTask task;
    final ModelCallbacks callback;
    final int position;

    IntBindRunnable(LoaderTask owner, ModelCallbacks modelCallbacks, int position) {
        this.task = owner;
        this.callback = modelCallbacks;
        this.position = position;
    }

    @Override
    public final void run() {
        ModelCallbacks cb = this.task.resolveCallback(this.callback);
        if (cb != null) {
            cb.setCurrentPage(this.position);
        }
    }
}
