/*
 * Allocates a widget id on the launcher's widget host, stores it as the paged view's
 * pendingWidgetId and tries to bind it to the widget's provider component. A successful bind sets
 * widgetLoadingState to 1, which CreateWidgetViewRunnable checks before it builds the host view.
 */
package com.oplus.launcher;

import android.appwidget.AppWidgetManager;
import android.os.Build;
import android.os.Bundle;

final class BindWidgetIdRunnable implements Runnable {

    final AppsCustomizePagedView pagedView;
    final Bundle bundle;
    final CustomWidgetInfo widgetInfo;

    BindWidgetIdRunnable(AppsCustomizePagedView pagedView2, Bundle bundle2, CustomWidgetInfo widgetInfo2) {
        this.pagedView = pagedView2;
        this.bundle = bundle2;
        this.widgetInfo = widgetInfo2;
    }

    @Override
    public final void run() {
    	pagedView.pendingWidgetId = pagedView.launcher.getAppWidgetHost().allocateAppWidgetId();
        // Below Jelly Bean the id is still allocated, but no bind is tried and the state stays
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // With no options bundle the two-argument bind is used; otherwise the bundle goes
            // along with the bind.
            if (this.bundle == null) {
                if (AppWidgetManager.getInstance(pagedView.launcher).bindAppWidgetIdIfAllowed(pagedView.pendingWidgetId, this.widgetInfo.componentName)) {
                    pagedView.widgetLoadingState = 1;
                }
            } else if (AppWidgetManager.getInstance(pagedView.launcher).bindAppWidgetIdIfAllowed(pagedView.pendingWidgetId, this.widgetInfo.componentName, this.bundle)) {
                pagedView.widgetLoadingState = 1;
            }
        }
    }
}
