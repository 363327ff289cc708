package com.oplus.launcher;

/**
 * A built-in or custom widget on the desktop. widgetKind is the kind (8080 cleaner, 8081 search
 * bar ... or a pseudo entry -1000 to -1005), the same as widgetId for built-in widgets; spans are
 * in cells.
 */
public class AppItem extends BaseItemInfo {
    public int widgetKind;
    public int widgetId;
    public int minSpanX = 1;
    public int minSpanY = 1;

    public AppItem(int widgetId, int itemType) {
        this.widgetKind = widgetId;
        this.widgetId = widgetId;
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        return "AppItem(widget=" + widgetId + " type=" + itemType + " container=" + container + " screen=" + screenId + " cellX="
                + cellX + " cellY=" + cellY + " spanX=" + spanX + " spanY=" + spanY + ")";
    }
}
