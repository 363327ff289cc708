/*
 * Reads total and available memory on a background thread, then on the UI thread shows the used
 * and free sizes and sets the progress bar to the used fraction. It frees no memory, unlike
 * CleanupRefreshTask, but leaves the fraction and used bytes on the tool view for that task's next
 * animation.
 */
package com.oplus.slidingmenu;

import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.cleanupwidget.MemoryUtils;

final class CleanupMemoryTask extends AsyncTask<Object, Object, Object> {
    final CleanupToolView toolView;
    private String freeText;
    private long totalMemory;
    private String usedText;
    private long usedMemory;

    CleanupMemoryTask(CleanupToolView view) {
        this.toolView = view;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        totalMemory = MemoryUtils.getTotalMemory();
        // Used memory is derived as total minus available, and available is read again below for
        // the free text, so the two figures come from separate reads.
        usedMemory = totalMemory - MemoryUtils.getAvailableMemory(toolView.context);
        usedText = MemoryUtils.formatSize(usedMemory);
        freeText = MemoryUtils.formatSize(MemoryUtils.getAvailableMemory(toolView.context));
        return null;
    }

    @Override
    protected final void onPostExecute(final Object o) {
        super.onPostExecute(o);
        TextView usedView = toolView.usedMemView;
        if (usedView != null) {
            usedView.setText(toolView.context.getString(R.string.cleaner_widget_memory_used, usedText));
        }
        TextView freeView = toolView.lastMemView;
        if (freeView != null) {
            freeView.setText(toolView.context.getString(R.string.cleaner_widget_memory_free, freeText));
        }
        ProgressBar scanningProgressView = toolView.memoryProgress;
        if (scanningProgressView != null) {
            // Example: 3 GB used of 4 GB gives 0.75, shown as progress 75; scrollOffset keeps 0.75
            // and refreshInterval the used bytes.
            final float progress = (float) usedMemory / totalMemory;
            toolView.scrollOffset = progress;
            toolView.refreshInterval = usedMemory;
            scanningProgressView.setProgress(Math.round(progress * 100.0f));
        }
    }
}
