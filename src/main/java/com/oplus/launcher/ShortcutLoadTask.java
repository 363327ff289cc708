/*
 * Places shortcuts for items not yet on the workspace into free icon space, creating a screen when
 * none is found. Holding bgLock, run checks each item with shortcutExists, finds space with
 * findNextAvailableIconSpace and writes a ShortcutInfo with addItemToDatabase. It then saves the
 * screen order and posts a ShortcutLoadCallback when shortcuts were added or newItems is not
 * empty.
 */
package com.oplus.launcher;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

final class ShortcutLoadTask implements Runnable {
    final LauncherModel model;
    final Context context;
    final ArrayList items;
    final ArrayList newItems;
    final ModelCallbacks callbacks;

    ShortcutLoadTask(LauncherModel launchermodel, Context appContext, ArrayList itemList, ArrayList newItemList, ModelCallbacks modelcallbacks) {
        model = launchermodel;
        context = appContext;
        items = itemList;
        newItems = newItemList;
        callbacks = modelcallbacks;
    }

    @Override
    public final void run() {
        ArrayList addedShortcuts = new ArrayList();
        ArrayList addedScreens = new ArrayList();
        ArrayList screenIds = new ArrayList();
        TreeMap treemap = LauncherModel.loadWorkspaceScreens(context);
        // TreeMap iterates its keys in ascending order, so screenIds holds the map's values in key
        // order.
        for (Integer integer : (Set<Integer>) treemap.keySet()) {
            screenIds.add(Long.valueOf(((Long) treemap.get(integer)).longValue()));
        }

        synchronized (LauncherModel.bgLock) {
            for (BaseItemInfo iteminfo : (ArrayList<BaseItemInfo>) items) {
                if (iteminfo == null)
                    continue;
                String titleText = iteminfo.title.toString();
                Intent intent = iteminfo.getIntent();
                // An item already present as a shortcut with the same title and intent is skipped
                // and adds nothing to the callback.
                if (!LauncherModel.shortcutExists(context, titleText, intent)) {
                    boolean noScreens = true;
                    try {
                        noScreens = screenIds.isEmpty();
                    }
                    catch (Exception exception) { }
                    // Start searching on the second screen when screens already exist
                    int startScreen;
                    if (noScreens)
                        startScreen = 0;
                    else
                        startScreen = 1;
                    // pair.first is read as a Long, and pair.second as an int array whose first
                    // two entries follow it in the addItemToDatabase call, after the fixed -100
                    // value.
                    Pair pair = LauncherModel.findNextAvailableIconSpace(context, startScreen, screenIds);
                    if (pair == null) {
                        LauncherProvider launcherprovider = LauncherAppState.getLauncherProvider();
                        // With the start screen chosen above, this works out to 1: no screens
                        // gives max(1, 0+1-0) = 1, and three screens give max(1, 1+1-3) = 1.
                        int count = Math.max(1, startScreen + 1 - screenIds.size());
                        if (launcherprovider != null) {
                            for (; count > 0; count--) {
                                // Each id is added to screenIds, so the retry below can see it,
                                // and to addedScreens, which the callback receives. Without a
                                // provider nothing is added, and the retry searches the same
                                // screens.
                                long l = launcherprovider.getMaxScreenId();
                                screenIds.add(Long.valueOf(l));
                                addedScreens.add(Long.valueOf(l));
                            }
                        }
                        pair = LauncherModel.findNextAvailableIconSpace(context, startScreen, screenIds);
                    }
                    // Returning here ends the whole run, so the screen order is not saved and no
                    // callback is posted, even for shortcuts already added.
                    if (pair == null)
                        return;
                    ShortcutInfo shortcutInfo;
                    if (iteminfo instanceof ShortcutInfo)
                        shortcutInfo = (ShortcutInfo)iteminfo;
                    else if (iteminfo instanceof AppInfo)
                        shortcutInfo = ((AppInfo)iteminfo).makeShortcut();
                    else
                        throw new RuntimeException("Unexpected info type");
                    // Only ShortcutInfo and AppInfo items reach this point; any other type has already
                    // thrown.
                    LauncherModel.addItemToDatabase(context, shortcutInfo, -100L, ((Long)pair.first).longValue(), ((int[]) pair.second)[0], ((int[]) pair.second)[1]);
                    addedShortcuts.add(shortcutInfo);
                }
            }
        }
        model.updateWorkspaceScreenOrder(context, screenIds);
        boolean hasAdded = false;
        try {
            hasAdded = !addedShortcuts.isEmpty();
        }
        catch (Exception exception) { }
        boolean noNewItems = false;
        try {
            noNewItems = newItems.isEmpty();
        }
        catch (Exception exception) { }
        // newItems reaches the callback through the task reference rather than as an argument.
        if (hasAdded || !noNewItems)
            model.runOnMainThread(new ShortcutLoadCallback(this, addedShortcuts, addedScreens));
    }

}
