package com.oplus.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.os.Bundle;

/**
 * A system app widget offered by the edit mode: its provider (info), preview and minimum span,
 * and, once a short press has prepared it, the bind options and the host view bound for the drop.
 */
public class PendingAddWidgetInfo extends CustomWidgetInfo {
    public int minSpanX = 1;
    public int minSpanY = 1;
    public int previewImage;
    public int icon;
    public Bundle bindOptions;

    public PendingAddWidgetInfo(AppWidgetProviderInfo info) {
        super(info);
        this.previewImage = info.previewImage;
        this.icon = info.icon;
    }

    /** A copy for one add: the spans and options of the original, no bound view. */
    public PendingAddWidgetInfo(PendingAddWidgetInfo copy) {
        this(copy.info);
        this.spanX = copy.spanX;
        this.spanY = copy.spanY;
        this.minSpanX = copy.minSpanX;
        this.minSpanY = copy.minSpanY;
        this.bindOptions = copy.bindOptions == null ? null : (Bundle) copy.bindOptions.clone();
    }
}
