package com.oplus.launcher;

import android.view.View;

/**
 * What the workspace drags: the item, its view and the cell it came from.
 */
public class DragInfo {
    public BaseItemInfo item;
    public View cell;
    public int cellX;
    public int cellY;
    public int spanX;
    public int spanY;
    public long screenId;
    public long container;

    DragInfo(View cell, BaseItemInfo item) {
        this.cell = cell;
        this.item = item;
        this.cellX = item.cellX;
        this.cellY = item.cellY;
        this.spanX = item.spanX;
        this.spanY = item.spanY;
        this.screenId = item.screenId;
        this.container = item.container;
    }
}
