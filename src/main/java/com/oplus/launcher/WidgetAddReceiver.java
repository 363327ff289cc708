/*
 * Turns widget setup broadcasts into adds for edit mode. For each handled action, the waiting
 * pendingWidgetInfo goes to EditModePagedView.requestAddWidget, is then cleared, and an analytics
 * event is logged. The first three actions act only when the intent's widget id equals the current
 * screen id cast to int. The clock action carries no id and acts whenever a widget is pending. For
 * a drop, the workspace's drop cell is passed to the add.
 */
package com.oplus.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oplus.analytics.StatsReporter;
import com.oplus.kkwidget.freestyle.util.WidgetPreferences;
import com.oplus.kkwidget.kkcontact.ContactWidget;
import com.oplus.kkwidget.rahmen.RahmenWidget;

/**
 * Completes the add of pendingWidgetInfo (or of the widget dropped from edit mode) when a widget setup broadcast arrives. Four actions are
 * handled, and any other action is ignored.
 */
final class WidgetAddReceiver extends BroadcastReceiver {
    /**
     * The edit-mode view whose pendingWidgetInfo this receiver uses and clears.
     */
    final EditModePagedView pagedView;

    WidgetAddReceiver(EditModePagedView pagedView) {
        this.pagedView = pagedView;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored, and any pending item in the add state stays in place.
        if (intent != null) {
            // A widget dropped from edit mode waits in the launcher's add state for its setup
            // screen's answer, and is then the pending one.
            PendingItem dropped = this.pagedView.launcher.addState.pendingItem;
            if (dropped != null) {
                this.pagedView.pendingWidgetInfo = dropped.info;
                this.pagedView.launcher.addState.pendingItem = null;
            }
            String action = intent.getAction();
            if (TextUtils.equals(action, RahmenWidget.actionSelectRahmen)) {
                int appWidgetId2 = intent.getIntExtra(RahmenWidget.extraWidgetId, RahmenWidget.noWidgetId);
                boolean isDropWidget = intent.getBooleanExtra(RahmenWidget.extraIsDropWidget, false);
                if (appWidgetId2 == ((int) LauncherAppState.getInstance().getCurrentScreenId()) && this.pagedView.pendingWidgetInfo != null) {
                    // For a drop, workspace.dropCell is passed; otherwise null is passed.
                    int[] spans = isDropWidget ? this.pagedView.launcher.workspace.dropCell : null;
                    // Only this branch checks requestAddWidget's result, and
                    // RahmenWidget.onWidgetAdded runs only when the add succeeded.
                    if (EditModePagedView.requestAddWidget(this.pagedView, this.pagedView.pendingWidgetInfo.item, this.pagedView.pendingWidgetInfo, spans)) {
                        RahmenWidget.onWidgetAdded(this.pagedView.launcher, appWidgetId2);
                    }
                    // Cleared whether the add succeeded or not, so a repeated broadcast adds
                    // nothing more.
                    this.pagedView.pendingWidgetInfo = null;
                    StatsReporter.reportEventType(this.pagedView.launcher, "Widget", "Add frame widget");
                }
            } else if (TextUtils.equals(action, ContactWidget.actionCreateContact)) {
                int appWidgetId3 = intent.getIntExtra(ContactWidget.extraWidgetId, ContactWidget.noWidgetId);
                boolean isDropWidget2 = intent.getBooleanExtra(ContactWidget.extraIsDropWidget, false);
                if (appWidgetId3 == ((int) LauncherAppState.getInstance().getCurrentScreenId()) && this.pagedView.pendingWidgetInfo != null) {
                    int[] spans2 = isDropWidget2 ? this.pagedView.launcher.workspace.dropCell : null;
                    EditModePagedView.requestAddWidget(this.pagedView, this.pagedView.pendingWidgetInfo.item, this.pagedView.pendingWidgetInfo, spans2);
                    this.pagedView.pendingWidgetInfo = null;
                    StatsReporter.reportEventType(this.pagedView.launcher, "Widget", "Add contact widget");
                }
            } else if (TextUtils.equals(action, "com.oplus.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE")) {
                // Free-style intents carry the plain appWidgetId extra, read as -1 when it is
                // missing.
                int appWidgetId4 = intent.getIntExtra("appWidgetId", -1);
                boolean isDropWidget3 = intent.getBooleanExtra(WidgetPreferences.extraIsDropWidget, false);
                if (appWidgetId4 == ((int) LauncherAppState.getInstance().getCurrentScreenId()) && this.pagedView.pendingWidgetInfo != null) {
                    int[] spans3 = isDropWidget3 ? this.pagedView.launcher.workspace.dropCell : null;
                    EditModePagedView.requestAddWidget(this.pagedView, this.pagedView.pendingWidgetInfo.item, this.pagedView.pendingWidgetInfo, spans3);
                    this.pagedView.pendingWidgetInfo = null;
                    StatsReporter.reportEventType(this.pagedView.launcher, "Widget", "Add free style widget");
                }
            } else if (TextUtils.equals(action, "action_clock_view_update")) {
                boolean isDropWidget4 = intent.getBooleanExtra("extra_is_drop_widget", false);
                // No id check here: any pending widget is added when this action arrives.
                if (this.pagedView.pendingWidgetInfo != null) {
                    int[] spans4 = isDropWidget4 ? this.pagedView.launcher.workspace.dropCell : null;
                    EditModePagedView.requestAddWidget(this.pagedView, this.pagedView.pendingWidgetInfo.item, this.pagedView.pendingWidgetInfo, spans4);
                    this.pagedView.pendingWidgetInfo = null;
                    StatsReporter.reportEventType(this.pagedView.launcher, "Widget", "Add kk clock widget");
                }
            }
        }
    }
}
