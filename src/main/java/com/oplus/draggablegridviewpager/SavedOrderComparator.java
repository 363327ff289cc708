/*
 * Orders apps by the index of their stored DrawerItem, reading every stored row once in the
 * constructor. When the store was empty, it sorts by app name instead. Otherwise saved apps come
 * first by index, followed by apps without a stored row. Unlike NewItemOrderComparator, it never
 * queues or writes rows.
 */
package com.oplus.draggablegridviewpager;

import android.content.Context;

import com.oplus.launcher.AppInfo;
import com.oplus.launcher.LauncherModel;
import com.oplus.launcher.data.DrawerItem;
import com.oplus.launcher.data.DrawerStore;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class SavedOrderComparator implements Comparator {
    HashMap savedItems;
    /**
     * Fixed at construction; rows stored later neither switch off name order nor become visible to
     * compare.
     */
    private boolean dbEmpty;

    public SavedOrderComparator(Context context) {
        DrawerStore store = DrawerStore.getInstance(context);
        this.savedItems = new HashMap();
        List allItems = store.getAllItems();
        if (allItems.size() == 0) {
            this.dbEmpty = true;
        } else {
            this.dbEmpty = false;
        }
        for (DrawerItem drawerItem : (List<DrawerItem>) allItems) {
            this.savedItems.put(drawerItem.componentName, drawerItem);
        }
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        AppInfo lhsObject = (AppInfo) lhs;
        AppInfo rhsObject = (AppInfo) rhs;
        if (this.dbEmpty) {
            return LauncherModel.getAppNameComparator().compare(lhsObject, rhsObject);
        }
        // Apps with no saved row sort after saved ones. Two unsaved apps compare equal.
        DrawerItem lhsItem = (DrawerItem) this.savedItems.get(lhsObject.componentName.flattenToString());
        DrawerItem rhsItem = (DrawerItem) this.savedItems.get(rhsObject.componentName.flattenToString());
        if (lhsItem == null) {
            return rhsItem == null ? 0 : 1;
        }
        // Equal saved indexes give 0.
        if (rhsItem == null || lhsItem.index < rhsItem.index) {
            return -1;
        }
        return lhsItem.index > rhsItem.index ? 1 : 0;
    }
}
