/*
 * Fetches the updated app list and hands it to the model callbacks, but only if those callbacks
 * are still the instance captured when the runnable was created.
 */
package com.oplus.launcher;

import android.content.Context;

import java.util.ArrayList;

final class AppsUpdatedRunnable implements Runnable {
    final LoaderTask task;
    final Context context;
    final ModelCallbacks oldCallbacks;

    AppsUpdatedRunnable(LoaderTask loaderTask, Context context1, ModelCallbacks callbacks) {
        this.task = loaderTask;
        this.context = context1;
        this.oldCallbacks = callbacks;
    }

    @Override
    public final void run() {

        // The list is fetched before the callbacks check, so it is built even when nothing ends up
        // receiving it.
        ArrayList arrayList = LauncherModel.getUpdatedApps(this.context);

        ModelCallbacks callbacks;
        if (this.task.model.callbacksRef != null) {
            callbacks = (ModelCallbacks) this.task.model.callbacksRef.get();
        } else {
            callbacks = null;
        }

        // Only bind when the callbacks are still the ones this runnable was created for
        if (this.oldCallbacks == callbacks && callbacks != null) {
            this.oldCallbacks.onAppsUpdated(arrayList);
        }
    }
}
