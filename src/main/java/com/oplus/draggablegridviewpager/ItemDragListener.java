/*
 * Applies a finished drag to both the displayed list and the stored order. The moved app's
 * DrawerItem gets the target index, and each app between the old and new slot shifts by one. Every
 * changed row is queued in removedItems for the done button to write. The app is then moved in
 * activity.items and the grid is refreshed once.
 */
package com.oplus.draggablegridviewpager;

import com.oplus.launcher.AppInfo;
import com.oplus.launcher.data.DrawerItem;

final class ItemDragListener implements ItemMoveListener {
    final DraggableGridViewPagerTestActivity activity;

    ItemDragListener(DraggableGridViewPagerTestActivity draggableGridViewPagerTestActivity) {
        this.activity = draggableGridViewPagerTestActivity;
    }

    @Override
    public final void onItemMoved(int from, int to) {
        if (this.activity.adapter != null) {
            AppInfo movedApp = this.activity.adapter.getItemAt(from);
            String key = movedApp.componentName.flattenToString();
            DrawerItem movedItem = (DrawerItem) this.activity.itemsByKey.get(key);
            // An app with no entry in itemsByKey still moves on screen, but no index change is
            // recorded for it.
            if (movedItem != null) {
                movedItem.index = to;
                this.activity.removedItems.add(movedItem);
            }
            int position;
            DrawerItem shiftedItem;
            // Shift every item between the old and the new position by one slot
            if (from > to) {
                position = from - 1;
                while (position > to - 1) {
                    key = this.activity.adapter.getItemAt(position).componentName.flattenToString();
                    shiftedItem = (DrawerItem) this.activity.itemsByKey.get(key);
                    if (shiftedItem != null) {
                        shiftedItem.index = position + 1;
                        this.activity.removedItems.add(shiftedItem);
                    }
                    position--;
                }
            } else {
                for (position = from + 1; position < to + 1; position++) {
                    key = this.activity.adapter.getItemAt(position).componentName.flattenToString();
                    shiftedItem = (DrawerItem) this.activity.itemsByKey.get(key);
                    if (shiftedItem != null) {
                        shiftedItem.index = position - 1;
                        this.activity.removedItems.add(shiftedItem);
                    }
                }
            }
            // The shifts above must be read before the list changes, because getItemAt returns old
            // positions. After the remove and reinsert, one notifyDataSetChanged redraws the grid.
            this.activity.adapter.setNotifyOnChange(false);
            this.activity.adapter.removeItem(movedApp);
            this.activity.adapter.insertItem(movedApp, to);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
