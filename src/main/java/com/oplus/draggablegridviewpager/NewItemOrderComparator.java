/*
 * Sorts apps by the index of their stored DrawerItem. As a side effect, it queues a new DrawerItem
 * in activity.newItems for each app with no stored row. Lookups use activity.itemsByKey, so
 * loadSavedItems must run before sorting, and persistItems then inserts the queue. A queued index
 * is maxOrder plus queue size plus one. With maxOrder 30, the first two unsaved apps get 31 and
 * 32.
 */
package com.oplus.draggablegridviewpager;

import com.oplus.launcher.AppInfo;
import com.oplus.launcher.data.DrawerItem;

import java.util.Comparator;
import java.util.List;

final class NewItemOrderComparator implements Comparator {
    final DraggableGridViewPagerTestActivity activity;

    NewItemOrderComparator(DraggableGridViewPagerTestActivity draggableGridViewPagerTestActivity) {
        this.activity = draggableGridViewPagerTestActivity;
    }

    @Override
    public final int compare(Object left, Object right) {
        return compareByPosition((AppInfo) left, (AppInfo) right);
    }

    // Apps without a saved position are queued once as new items behind the saved ones
    private int compareByPosition(AppInfo leftApp, AppInfo rightApp) {
        int result;
        try {
            DrawerItem leftItem = (DrawerItem) this.activity.itemsByKey.get(leftApp.componentName.flattenToString());
            DrawerItem rightItem = (DrawerItem) this.activity.itemsByKey.get(rightApp.componentName.flattenToString());
            if (leftItem == null) {
                DrawerItem newItem = new DrawerItem();
                newItem.appName = leftApp.title.toString();
                newItem.componentName = leftApp.componentName.flattenToString();
                newItem.index = (this.activity.maxOrder + this.activity.newItems.size()) + 1;
                // A sort compares the same app many times, so the queue is searched by component
                // name and an app already queued is not added again.
                for (DrawerItem queued : (List<DrawerItem>) this.activity.newItems) {
                    if (queued.componentName.equals(newItem.componentName)) {
                        newItem = null;
                        break;
                    }
                }
                if (newItem != null) {
                    this.activity.newItems.add(newItem);
                }
                // An app without a stored row compares equal to any other app, saved or not; only
                // two saved apps are ordered by index.
                if (rightItem != null) {
                    return 0;
                }
            }
            if (rightItem == null) {
                DrawerItem newItem = new DrawerItem();
                newItem.appName = rightApp.title.toString();
                newItem.componentName = rightApp.componentName.flattenToString();
                newItem.index = (this.activity.maxOrder + this.activity.newItems.size()) + 1;
                for (DrawerItem queued : (List<DrawerItem>) this.activity.newItems) {
                    if (queued.componentName.equals(newItem.componentName)) {
                        return 0;
                    }
                }
                this.activity.newItems.add(newItem);
                return 0;
            } else if (leftItem.index > rightItem.index) {
                result = 1;
            } else if (leftItem.index < rightItem.index) {
                result = -1;
            } else {
                result = 0;
            }
            return result;
        } catch (Exception e) {
            return 0;
        }
    }
}
