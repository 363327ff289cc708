/*
 * Starts a memory clean when the widget is clicked and no clean is running: it schedules the press
 * animation on the launcher window, runs ClearTask on the thread pool and reports a stats event.
 */
package com.oplus.kkwidget;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.Launcher;

final class ClearClickListener implements View.OnClickListener {
    final BoostClearWidget widget;

    ClearClickListener(BoostClearWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        // Clicks during a clean are ignored.
        if (!BoostClearWidget.clearing) {
            IconDownRunnable downRunnable = new IconDownRunnable(this.widget);
            // Failures here, such as a context that is not an Activity, are ignored so the clean
            // still starts.
            try {
                ((Activity) this.widget.launcherContext).getWindow().getDecorView().getHandler().removeCallbacks(downRunnable);
                ((Activity) this.widget.launcherContext).getWindow().getDecorView().getHandler().postDelayed(downRunnable, Launcher.CLICK_ANIM_DELAY);
            } catch (Exception e) {
            }

            new ClearTask(this.widget).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
            StatsReporter.reportEvent(this.widget.launcherContext, "Cleaner_clickDesktop");
        }
    }
}
