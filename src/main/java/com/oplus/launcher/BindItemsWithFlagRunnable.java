/*
 * Delivers an item list, a delayed item list and a flag to the model callbacks in one
 * bindItemsWithFlag call, skipping the call when the callbacks captured at creation are no longer
 * the model's current ones.
 */
package com.oplus.launcher;

import java.util.ArrayList;

final class BindItemsWithFlagRunnable implements Runnable {
    final LoaderTask task;
    final ArrayList delayedItems;
    final ArrayList items;
    final ModelCallbacks oldCallbacks;
    final boolean flag;

    BindItemsWithFlagRunnable(LoaderTask loaderTask, ModelCallbacks callbacks, ArrayList itemList, ArrayList delayedItemList,
            boolean bindFlag) {
        this.task = loaderTask;
        this.oldCallbacks = callbacks;
        this.items = itemList;
        this.delayedItems = delayedItemList;
        this.flag = bindFlag;
    }

    @Override
    public final void run() {

        ModelCallbacks callbacks;
        // callbacksRef may be null, and so may what it returns; both cases end as null and nothing
        // is bound.
        if (this.task.model.callbacksRef != null) {
            callbacks = (ModelCallbacks) this.task.model.callbacksRef.get();
        } else {
            callbacks = null;
        }

        // Only bind when the callbacks are still the ones this runnable was created for
        if (this.oldCallbacks == callbacks && callbacks != null) {
            this.oldCallbacks.bindItemsWithFlag(this.items, this.delayedItems, this.flag);
        }
    }
}
