/*
 * Builds the host view for a widget whose id BindWidgetIdRunnable has bound, and adds it, hidden,
 * to the drag layer. It acts only in state 1 and then moves the state to 2, so a second run for
 * the same bind does nothing.
 */
package com.oplus.launcher;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.view.View;

final class CreateWidgetViewRunnable implements Runnable {

    final AppsCustomizePagedView pagedView;
    final AppWidgetProviderInfo providerInfo;
    final CustomWidgetInfo widgetInfo;

    CreateWidgetViewRunnable(AppsCustomizePagedView pagedView2, AppWidgetProviderInfo providerInfo2, CustomWidgetInfo widgetInfo2) {
        this.pagedView = pagedView2;
        this.providerInfo = providerInfo2;
        this.widgetInfo = widgetInfo2;
    }

    @Override
    public final void run() {
        if (pagedView.widgetLoadingState == 1) {
            // Uses the pendingWidgetId that the bind step stored on the paged view.
            AppWidgetHostView widgetView = pagedView.launcher.getAppWidgetHost().createView(this.pagedView.getContext(), this.pagedView.pendingWidgetId, this.providerInfo);
            this.widgetInfo.boundWidget = widgetView;
            pagedView.widgetLoadingState = 2;
            // The view stays invisible while it is in the drag layer.
            widgetView.setVisibility(View.INVISIBLE);
            // The estimate returns a two-element array, read below as width and height for the
            // layout params.
            int[] spanXY = pagedView.launcher.workspace.estimateItemSize(this.widgetInfo.spanX, this.widgetInfo.spanY, false);
            DragLayer.LayoutParams pagedViewLayoutParams = new DragLayer.LayoutParams(spanXY[0], spanXY[1]);
            // The custom position places the view at the drag layer's top-left corner, with the
            // estimated size.
            pagedViewLayoutParams.y = 0;
            pagedViewLayoutParams.x = 0;
            pagedViewLayoutParams.customPosition = true;
            widgetView.setLayoutParams(pagedViewLayoutParams);
            pagedView.launcher.getDragLayer().addView(widgetView);
        }
    }
}
