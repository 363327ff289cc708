/*
 * Holds one icon-loading job: the items, the bitmaps loaded for them, the target size, a position
 * and two callbacks; deliver moves the bitmaps into the IconCache.
 */
package com.oplus.launcher;

import android.graphics.Bitmap;

import java.util.ArrayList;

final class IconLoadTask {
    IconLoadCallback callback;
    IconLoadCallback fallbackCallback;
    ArrayList<ItemInfo> items;
    IconCache iconCache;
    ArrayList<Bitmap> bitmaps;
    int position;
    int height;
    int width;

    IconLoadTask(int iconPosition, ArrayList<ItemInfo> itemInfoList, int iconWidth, int iconHeight, IconLoadCallback iconLoadCallback, IconLoadCallback fallbackIconLoadCallback, IconCache iconCache) {
        this.position = iconPosition;
        this.items = itemInfoList;
        this.bitmaps = new ArrayList();
        this.width = iconWidth;
        this.height = iconHeight;
        this.callback = iconLoadCallback;
        this.fallbackCallback = fallbackIconLoadCallback;
        this.iconCache = iconCache;
    }

    /**
     * Bitmaps are paired with items by index, so items must hold at least as many entries as
     * bitmaps; the bitmap list is emptied whether or not the load succeeded.
     */
    final void deliver(boolean success) {
        if (this.bitmaps != null) {
            int i;
            if (success) {
                for (i = 0; i < this.bitmaps.size(); i++) {
                    this.iconCache.putIcon((ItemInfo) this.items.get(i), (Bitmap) this.bitmaps.get(i));
                }
            }
            this.bitmaps.clear();
        }
    }
}
