/*
 * Starts a background refresh of the cleanup tool on click unless the tool's cleaning flag is set,
 * and records the click in analytics either way.
 */
package com.oplus.slidingmenu;

import android.os.AsyncTask;
import android.view.View;

import com.oplus.analytics.StatsReporter;

final class CleanupClickListener implements View.OnClickListener{
    final CleanupToolView toolView;

    CleanupClickListener(CleanupToolView toolView) {
        this.toolView = toolView;
    }

    @Override
    public final void onClick(View v) {
        if (!toolView.cleaning) {
            // The task runs on the shared thread pool executor, not the serial default, and gets
            // no parameters.
            new CleanupRefreshTask(toolView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new Integer[0]);
        }
        StatsReporter.reportEventType(toolView.context, "Sidebar",
                "clickCleaner");
    }
}
