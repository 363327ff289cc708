/*
 * Opens the launcher settings screen when the sidebar's settings icon is tapped. It first sends
 * message 4097 to the container's handler when one is set, then starts the settings activity with
 * "Sidebar" and logs the click.
 */
package com.oplus.slidingmenu;

import android.content.Context;
import android.view.View;

import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.setting.pref.SettingsActivity;

final class SettingsClickListener implements View.OnClickListener {
    final SidebarSettingsContainerView container;

    SettingsClickListener(SidebarSettingsContainerView container, Context context) {
        this.container = container;
        this.context = context;
    }

    Context context;

    @Override
    public final void onClick(View v) {
        if (container.handler != null) {
            container.handler.obtainMessage(4097).sendToTarget();
        }
        try {
            // A failure to start settings is swallowed, so the analytics event below is still
            // reported.
            SettingsActivity.start(context, "Sidebar");
        } catch (Exception ignored) {
        }
        StatsReporter.reportEventType(container.context, "Sidebar", "Sidebar_setting");
    }
}
