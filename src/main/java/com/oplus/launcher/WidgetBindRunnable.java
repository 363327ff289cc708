/*
 * Allocates a widget id from the launcher's widget host and tries to bind the provider to it
 * without prompting, passing the options bundle when one is given. A successful bind sets
 * pendingAddState to 1, and WidgetCreateRunnable checks for that state before it creates the host
 * view.
 */
package com.oplus.launcher;

import android.appwidget.AppWidgetManager;
import android.os.Build;
import android.os.Bundle;

final class WidgetBindRunnable implements Runnable {
    final EditModePagedView pagedView;
    final Bundle options;
    final CustomWidgetInfo widgetInfo;

    WidgetBindRunnable(EditModePagedView pagedView, Bundle options, CustomWidgetInfo widgetInfo) {
        this.pagedView = pagedView;
        this.options = options;
        this.widgetInfo = widgetInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The new id is stored even if the bind fails; before API 16 no bind is tried, so
        // pendingAddState stays as it was.
        this.pagedView.pendingAppWidgetId = this.pagedView.launcher.getAppWidgetHost().allocateAppWidgetId();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (this.options == null) {
                if (AppWidgetManager.getInstance(this.pagedView.launcher).bindAppWidgetIdIfAllowed(this.pagedView.pendingAppWidgetId, this.widgetInfo.componentName)) {
                    this.pagedView.pendingAddState = 1;
                    return;
                }
                return;
            }
            if (AppWidgetManager.getInstance(this.pagedView.launcher).bindAppWidgetIdIfAllowed(this.pagedView.pendingAppWidgetId, this.widgetInfo.componentName, this.options)) {
                this.pagedView.pendingAddState = 1;
            }
        }
    }
}
