/*
 * When the widget is clicked, launches the component held in AppCustomWidget's mComp through
 * Launcher.launchWidgetShortcut, passing the cell position, span and screen id from the widget's
 * AppItem tag. A null component makes the click do nothing.
 */
package com.oplus.kkwidget;

import android.content.Context;
import android.view.View;

import com.oplus.launcher.AppItem;
import com.oplus.launcher.Launcher;

final class ShortcutClickListener implements View.OnClickListener {
    final AppCustomWidget parentWidget;
    final Context context;

    ShortcutClickListener(AppCustomWidget parent, Context c) {
        parentWidget = parent;
        context = c;
    }

    @Override
    public final void onClick(View v) {
        // The tag is cast before the null check, so it must be an AppItem whenever the view can be
        // clicked.
        AppItem info = (AppItem) parentWidget.getTag();

        if (parentWidget.mComp == null) {
            return;
        }

        int[] times = new int[2];
        times[0] = info.cellX;
        times[1] = info.cellY;

        int[] duration = new int[2];
        duration[0] = info.spanX;
        duration[1] = info.spanY;
        Launcher.launchWidgetShortcut(context, parentWidget.mComp, times, duration, info.screenId);
    }
}
