/*
 * Starts a new CleanTask when the widget's clean area is tapped, and ignores the tap while the
 * widget's cleaning flag shows a task is still running.
 */
package com.oplus.kkwidget;

import android.view.View;

final class CleanerClickListener implements View.OnClickListener {
    final CleanerWidget widget;

    CleanerClickListener(CleanerWidget paramCleanerWidget) {
        widget = paramCleanerWidget;
    }

    @Override
    public final void onClick(View paramView) {
        if (!widget.cleaning) {
            CleanTask localCleanTask = new CleanTask(widget);
            Integer[] vl=new Integer[]{};
            localCleanTask.execute(vl);
        }
    }
}
