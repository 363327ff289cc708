/*
 * Delivers a list of updated apps to the callbacks captured by a package update when that update
 * posts it to the model's handler.
 */
package com.oplus.launcher;

import java.util.ArrayList;

final class CallbackListRunnable implements Runnable {
    final PackageUpdateRunnable parent;
    final ModelCallbacks callback;
    final ArrayList items;

    CallbackListRunnable(PackageUpdateRunnable packageUpdateRunnable, ModelCallbacks modelCallbacks, ArrayList arrayList) {
        this.parent = packageUpdateRunnable;
        this.callback = modelCallbacks;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        ModelCallbacks current;
        if (this.parent.owner.callbacksRef != null) {
            current = (ModelCallbacks) this.parent.owner.callbacksRef.get();
        } else {
            current = null;
        }
        // Delivery happens only if the model still holds the very callbacks object captured when
        // the update was queued; a replaced or cleared reference drops the list.
        if (this.callback == current && current != null) {
            this.callback.onAppsUpdated(this.items);
        }
    }
}
