/*
 * Clears memory in the background, then toasts how many megabytes the remaining-memory figure
 * moved since the last run. onPreExecute, on the UI thread, fixes the application context and
 * reads the remaining size stored under "RemainMemorySize" in the "cleanup_widget_pref"
 * preferences. doInBackground cleans and measures, and onPostExecute compares, shows the service's
 * shared CleanToastView and stores the new figure for the next run. doInBackground depends on the
 * context that onPreExecute set.
 */
package com.oplus.notificationtoolbar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.launcher.o.plus.R;
import com.oplus.cleanupwidget.MemoryUtils;

public final class MemoryCleanupTask extends AsyncTask {
    long previousRemainSize;
    Context context;
    boolean started;
    final NotificationToolbarService service;
    String releasedText = "";
    String remainText = "";
    long totalMemory = 0;
    long remainMemory = 0;

    public MemoryCleanupTask(NotificationToolbarService notificationToolbarService) {
        this.service = notificationToolbarService;
    }

    protected final Object doInBackground(Object[] objArr) {
        MemoryUtils.cleanMemory(this.service.getApplicationContext());
        this.totalMemory = MemoryUtils.getTotalMemory();
        // Remaining memory is total minus used, measured after the cleanup call so the figure
        // reflects what the cleanup left.
        this.remainMemory = this.totalMemory - MemoryUtils.getUsedMemory(this.context);
        this.remainText = MemoryUtils.formatSize(this.remainMemory);
        this.releasedText = MemoryUtils.formatSize(MemoryUtils.getUsedMemory(this.context));
        return Integer.valueOf(0);
    }

    protected final void onPostExecute(Object obj) {
        super.onPostExecute((Integer) obj);
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
        float f = (float) (this.remainMemory >> 20);
        // Difference in megabytes between the stored and the current remaining memory
        int i = (int) (((float) (this.previousRemainSize >> 20)) - f);
        // A positive difference picks the release message, and zero or negative picks the
        // nothing-to-release one; both are formatted with i. Example: stored 3,145,728 >> 20 = 3
        // and current 2,097,152 >> 20 = 2, so i = 1 and the release message is shown.
        if (i <= 0) {
            // The toast view is created once and then reused through the service field on later
            // runs.
            if (this.service.cleanToastView == null) {
                this.service.cleanToastView = new CleanToastView(this.context);
            }
            this.service.cleanToastView.setMessage(this.service.getString(R.string.cleaner_widget_toast_have_nothing_to_release, new Object[]{Integer.valueOf(i)}));
            this.service.cleanToastView.show();
        } else {
            if (this.service.cleanToastView == null) {
                this.service.cleanToastView = new CleanToastView(this.context);
            }
            this.service.cleanToastView.setMessage(this.service.getString(R.string.cleaner_widget_toast_have_release, new Object[]{Integer.valueOf(i)}));
            this.service.cleanToastView.show();
        }
        // Storing the new figure last makes it the baseline for the next run's comparison; commit
        // writes synchronously on the UI thread.
        sharedPreferences.edit().putLong("RemainMemorySize", this.remainMemory).commit();
    }

    protected final void onPreExecute() {
        this.context = this.service.getApplicationContext();
        this.previousRemainSize = this.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE).getLong("RemainMemorySize", 0);
        this.started = true;
        super.onPreExecute();
    }
}
