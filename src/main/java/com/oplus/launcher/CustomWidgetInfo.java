package com.oplus.launcher;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;

/**
 * A system app widget on its way to the desktop: its provider, the cells its default size takes,
 * and, once bound, its host view.
 */
public class CustomWidgetInfo extends PendingAddItemInfo {
    public AppWidgetProviderInfo info;
    public AppWidgetHostView boundWidget;

    public CustomWidgetInfo(AppWidgetProviderInfo info) {
        this.info = info;
        this.componentName = info.provider;
        this.itemType = 4;
        this.container = -100L;
        this.cellX = -1;
        this.cellY = -1;
        CellLayout.calculateSpans(this);
    }
}
