/*
 * Second step after WidgetBindRunnable: in state 1 it creates the host view for the bound id,
 * stores it on the holder, moves the state to 2, and adds the view, hidden, to the drag layer at
 * its estimated span size. In any other state it does nothing.
 */
package com.oplus.launcher;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.view.View;

final class WidgetCreateRunnable implements Runnable {
    final CustomWidgetInfo holder;
    final AppWidgetProviderInfo providerInfo;
    final EditModePagedView pagedView;

    WidgetCreateRunnable(EditModePagedView pagedView, AppWidgetProviderInfo providerInfo, CustomWidgetInfo holder) {
        this.pagedView = pagedView;
        this.providerInfo = providerInfo;
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public void run() {
        // State 1 means the bind succeeded; once the state is moved to 2, a second run skips
        // creating another view.
        if (this.pagedView.pendingAddState == 1) {
            AppWidgetHostView hostView = this.pagedView.launcher.getAppWidgetHost().createView(this.pagedView.getContext(), this.pagedView.pendingAppWidgetId, this.providerInfo);
            this.holder.boundWidget = hostView;
            this.pagedView.pendingAddState = 2;
            // Invisible, so the view takes part in layout but is not shown.
            hostView.setVisibility(View.INVISIBLE);
            // Size comes from the workspace's estimate for spanX by spanY cells, and the view is
            // placed at the drag layer's top-left through a custom position.
            int[] cellSpans = this.pagedView.launcher.workspace.estimateItemSize(this.holder.spanX, this.holder.spanY, false);
            DragLayer.LayoutParams lp = new DragLayer.LayoutParams(cellSpans[0], cellSpans[1]);
            lp.x = 0;
            lp.y = 0;
            lp.customPosition = true;
            hostView.setLayoutParams(lp);
            this.pagedView.launcher.getDragLayer().addView(hostView);
        }
    }
}
