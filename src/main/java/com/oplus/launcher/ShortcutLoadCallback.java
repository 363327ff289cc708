/*
 * Posted to the main thread by ShortcutLoadTask to hand its results to bindAllChanges. It does so
 * only if the callbacks the task was created with are still the model's current, non-null
 * callbacks.
 */
package com.oplus.launcher;

import java.util.ArrayList;
import java.util.Iterator;

final class ShortcutLoadCallback implements Runnable {
    final ShortcutLoadTask parentTask;
    final ArrayList addedItems;
    final ArrayList updatedItems;

    ShortcutLoadCallback(ShortcutLoadTask shortcutloadtask, ArrayList addedList, ArrayList updatedList) {
        parentTask = shortcutloadtask;
        addedItems = addedList;
        updatedItems = updatedList;
    }

    @Override
    public final void run() {
        ModelCallbacks modelcallbacks = null;
        if (parentTask.model.callbacksRef != null)
            modelcallbacks = (ModelCallbacks)parentTask.model.callbacksRef.get();
        if (parentTask.callbacks == modelcallbacks && modelcallbacks != null) {
            ArrayList lastScreenItems = new ArrayList();
            ArrayList otherItems = new ArrayList();
            if (!addedItems.isEmpty()) {
                // Items on the same screen as the last added item are kept apart from the rest
                long l = ((BaseItemInfo)addedItems.get(-1 + addedItems.size())).screenId;
                Iterator iterator = addedItems.iterator();
                while (iterator.hasNext()) {
                    BaseItemInfo item = (BaseItemInfo)iterator.next();
                    if (item.screenId == l)
                        lastScreenItems.add(item);
                    else
                        otherItems.add(item);
                }
            }
            // updatedItems is passed first; ShortcutLoadTask fills it with the ids of the screens
            // it created.
            parentTask.callbacks.bindAllChanges(updatedItems, otherItems, lastScreenItems, parentTask.newItems);
        }
    }
}
