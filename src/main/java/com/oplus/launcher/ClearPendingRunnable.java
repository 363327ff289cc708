package com.oplus.launcher;

/**
 * Ends a package update: the callbacks drop the binds they held back while paused, if they are
 * still the model's.
 */
final class ClearPendingRunnable implements Runnable {
    final PackageUpdateRunnable parent;
    final ModelCallbacks callback;

    ClearPendingRunnable(PackageUpdateRunnable packageUpdateRunnable, ModelCallbacks modelCallbacks) {
        this.parent = packageUpdateRunnable;
        this.callback = modelCallbacks;
    }

    @Override
    public final void run() {
        if (this.callback != null && this.callback == this.parent.owner.getCallbacks()) {
            this.callback.clearPending();
        }
    }
}
