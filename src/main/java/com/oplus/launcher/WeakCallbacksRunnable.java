/*
 * Holds a loader task and callbacks captured at creation; running it only reads the model's
 * callbacks reference, when one is set.
 */
package com.oplus.launcher;

final class WeakCallbacksRunnable implements Runnable {
    final LoaderTask task;
    final ModelCallbacks oldCallbacks;

    WeakCallbacksRunnable(LoaderTask loaderTask, ModelCallbacks callbacks) {
        this.task = loaderTask;
        this.oldCallbacks = callbacks;
    }

    @Override
    public final void run() {
        if (this.task.model.callbacksRef != null) {
            this.task.model.callbacksRef.get();
        }
    }
}
