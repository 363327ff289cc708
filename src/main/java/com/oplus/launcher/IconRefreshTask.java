package com.oplus.launcher;

import java.util.ArrayList;
import java.util.Iterator;

final class IconRefreshTask implements Runnable {
    final LauncherModel model;
    final ArrayList addedItems;
    final ArrayList updatedItems;

    IconRefreshTask(LauncherModel launchermodel, ArrayList addedList, ArrayList updatedList) {
        model = launchermodel;
        addedItems = addedList;
        updatedItems = updatedList;
    }

    @Override
    public final void run() {
        // Refreshes every added item, then every updated item. Both lists must be non-null and
        // hold BaseItemInfo.
        for (Iterator iterator = addedItems.iterator(); iterator.hasNext(); ((BaseItemInfo)iterator.next()).refresh());
        for (Iterator updatedIterator = updatedItems.iterator(); updatedIterator.hasNext(); ((BaseItemInfo)updatedIterator.next()).refresh());
    }
}
