/*
 * Wakes all threads waiting on this runnable's own monitor, then calls the model's idle
 * notification while still holding that lock.
 */
package com.oplus.launcher;

final class ModelRefreshRunnable implements Runnable {
    final LauncherModel model;

    ModelRefreshRunnable(LauncherModel owner) {
        model = owner;
    }

    @Override
    public final void run() {
        synchronized (this) {
            notifyAll();
            LauncherModel.onIdleNotified(model);
        }
    }
}
