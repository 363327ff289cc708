package com.oplus.launcher;

/**
 * A KK widget dropped on the desktop that waits to be added, or to be set up first.
 */
public class PendingItem {
    public AppItem appItem;
    public int itemType;
    /** The edit mode entry it was dragged from; its id is the one handed to the setup screen. */
    PendingAddKkWidgetInfo info;

    PendingItem(AppItem appItem) {
        this.appItem = appItem;
        this.itemType = 5;
    }
}
