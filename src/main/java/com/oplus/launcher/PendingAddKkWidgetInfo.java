package com.oplus.launcher;

/**
 * A KK built-in widget (or one of the list's pseudo entries) offered by the edit mode.
 */
public class PendingAddKkWidgetInfo extends PendingAddItemInfo {
    public AppItem item;
    public int minSpanX;
    public int minSpanY;

    public PendingAddKkWidgetInfo(AppItem item) {
        this.item = item;
        this.itemType = 5;
        this.spanX = item.spanX;
        this.spanY = item.spanY;
        this.minSpanX = item.minSpanX;
        this.minSpanY = item.minSpanY;
    }
}
