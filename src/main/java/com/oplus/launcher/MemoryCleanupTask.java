/*
 * Background task for LauncherService that cleans memory and reports the result in a toast.
 * onPreExecute sets the context and loads the size saved by the previous run, doInBackground
 * cleans and measures memory, and onPostExecute compares the two in megabytes, shows the toast and
 * saves the new size for the next run.
 */
package com.oplus.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.launcher.o.plus.R;
import com.oplus.cleanupwidget.MemoryUtils;
import com.oplus.notificationtoolbar.CleanToastView;

// Measures memory use and shows how much was released since the last run
final class MemoryCleanupTask extends AsyncTask {
    final LauncherService service;
    Context context;
    boolean preExecuted;
    String usedText = "";
    String remainText = "";
    long totalBytes = 0L;
    long remainBytes = 0L;
    long savedRemainSize;

    MemoryCleanupTask(LauncherService launcherService) {
        this.service = launcherService;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        MemoryUtils.cleanMemory(service.getApplicationContext());
        totalBytes = MemoryUtils.getTotalMemory();
        // remainBytes is total memory minus available memory; it needs context, which onPreExecute
        // must have set first.
        remainBytes = totalBytes - MemoryUtils.getAvailableMemory(context);

        remainText = MemoryUtils.formatSize(remainBytes);
        // usedText holds the available memory, formatted.
        usedText = MemoryUtils.formatSize(MemoryUtils.getAvailableMemory(context));
        return 0;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Integer) result);
        SharedPreferences sharedPrefs = context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);

        // Sizes in megabytes
        float remainMb = remainBytes >> 20;
        // Both sizes are shifted down to whole megabytes, e.g. a saved 1610612736 bytes (1536 MB)
        // and 1073741824 now (1024 MB) give 512 released.
        int releasedMB = (int) ((savedRemainSize >> 20) - remainMb);

        // On the first run the saved size defaults to 0, so the result is zero or negative and the
        // nothing-to-release message is shown.
        if (releasedMB <= 0) {
            if (service.cleanToastView == null) {
                service.cleanToastView = new CleanToastView(context);
            }
            service.cleanToastView.setMessage(service.getString(R.string.cleaner_widget_toast_have_nothing_to_release, releasedMB));
            service.cleanToastView.show();
        } else {
            if (service.cleanToastView == null) {
                service.cleanToastView = new CleanToastView(context);
            }
            service.cleanToastView.setMessage(service.getString(R.string.cleaner_widget_toast_have_release, releasedMB));
            service.cleanToastView.show();
        }
        // commit writes synchronously, so the size is saved before the task finishes.
        sharedPrefs.edit().putLong("RemainMemorySize", remainBytes).commit();
    }

    @Override
    protected final void onPreExecute() {
        context = service.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
        savedRemainSize = prefs.getLong("RemainMemorySize", 0L);
        preExecuted = true;
        super.onPreExecute();
    }
}
