/*
 * Marks a loader step finished and wakes one thread waiting on the task's monitor, holding that
 * lock for both steps.
 */
package com.oplus.launcher;

final class ModelNotifyRunnable implements Runnable {
    final LoaderTask task;

    ModelNotifyRunnable(LoaderTask owner) {
        task = owner;
    }

    @Override
    public final void run() {
        synchronized (task) {
            LoaderTask.markStepFinished(task);
            task.notify();
        }
    }
}
