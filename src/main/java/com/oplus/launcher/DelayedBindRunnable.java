package com.oplus.launcher;

import android.content.Context;

import java.util.ArrayList;

/**
 * Binds the whole app list again after a package update, so the drawer matches the model, if the
 * callbacks are still the model's.
 */
final class DelayedBindRunnable implements Runnable {
    final PackageUpdateRunnable parent;
    final Context context;
    final ModelCallbacks callback;

    DelayedBindRunnable(PackageUpdateRunnable packageUpdateRunnable, Context context, ModelCallbacks modelCallbacks) {
        this.parent = packageUpdateRunnable;
        this.context = context;
        this.callback = modelCallbacks;
    }

    @Override
    public final void run() {
        if (this.callback == null || this.callback != this.parent.owner.getCallbacks()) {
            return;
        }
        ArrayList apps;
        synchronized (LauncherModel.bgLock) {
            apps = new ArrayList(this.parent.owner.allAppsList.data);
        }
        this.callback.bindAppsAdded(apps);
    }
}
