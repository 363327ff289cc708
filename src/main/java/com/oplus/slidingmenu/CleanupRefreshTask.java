/*
 * Runs one memory clean-up in three steps. onPreExecute restores the last used fraction and bytes
 * from preferences when the tool view has none, marks cleaning and starts the countdown runnable.
 * doInBackground cleans memory and re-reads the figures. onPostExecute shows the new sizes, saves
 * them, and passes the new fraction to the runnable through threshold so it can count up.
 * CleanupProgressRunnable reads these fields and changes the two progress counters.
 */
package com.oplus.slidingmenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.cleanupwidget.MemoryUtils;

final class CleanupRefreshTask extends AsyncTask<Object, Integer, Integer> {
    final CleanupToolView toolView;
    String freeText = "";
    String usedText = "";
    long totalMemory = 0;
    long usedMemory = 0;
    long previousUsedMemory;
    /**
     * Percentage the countdown starts from; the runnable lowers it to zero.
     */
    int animatedProgress;
    /**
     * Percentage the count-up has reached, starting at 0 for each run.
     */
    int displayedProgress;

    CleanupRefreshTask(CleanupToolView view) {
        this.toolView = view;
    }

    @Override
    protected final Integer doInBackground(Object[] objects) {
        MemoryUtils.cleanMemory(toolView.context);
        totalMemory = MemoryUtils.getTotalMemory();
        usedMemory = totalMemory - MemoryUtils.getAvailableMemory(toolView.context);
        usedText = MemoryUtils.formatSize(usedMemory);
        freeText = MemoryUtils.formatSize(MemoryUtils.getAvailableMemory(toolView.context));
        return 0;
    }

    @Override
    protected final void onPostExecute(final Integer integer) {
        super.onPostExecute(integer);
        TextView usedView = toolView.usedMemView;
        if (usedView != null) {
            usedView.setText(toolView.context.getString(R.string.cleaner_widget_memory_used, usedText));
        }
        TextView freeView = toolView.lastMemView;
        if (freeView != null) {
            freeView.setText(toolView.context.getString(R.string.cleaner_widget_memory_free, freeText));
        }
        SharedPreferences sharedPreferences = toolView.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
        final float progress = (float) usedMemory / totalMemory;
        sharedPreferences.edit().putFloat("progress", progress).commit();
        toolView.scrollOffset = progress;
        // Replacing the -1 marker ends the countdown phase; the repost below restarts the runnable
        // in case it already went idle at zero.
        toolView.threshold = progress;
        if (toolView.memoryProgress != null && toolView.updateTask != null) {
            toolView.memoryProgress.postDelayed(toolView.updateTask, 15L);
        }
        sharedPreferences.edit().putLong("RemainMemorySize", usedMemory).commit();
        toolView.refreshInterval = usedMemory;
        toolView.cleaning = false;
    }

    @Override
    protected final void onPreExecute() {
        SharedPreferences sp = toolView.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
        // Zero means there is no figure yet for this view, so the values stored by an earlier run
        // are used instead.
        if (toolView.scrollOffset == 0.0f) {
            toolView.scrollOffset = sp.getFloat("progress", 0.0f);
        }
        if (toolView.refreshInterval == 0L) {
            toolView.refreshInterval = sp.getLong("RemainMemorySize", 0L);
        }
        // used memory before cleaning, compared against the new value when the animation ends
        previousUsedMemory = toolView.refreshInterval;
        toolView.cleaning = true;
        // Makes the runnable stop at zero instead of counting up until the new fraction arrives.
        toolView.threshold = -1.0f;
        animatedProgress = Math.round(toolView.scrollOffset * 100.0f);
        displayedProgress = 0;
        if (toolView.memoryProgress != null) {
            toolView.updateTask = new CleanupProgressRunnable(this);
            toolView.memoryProgress.postDelayed(toolView.updateTask, 15L);
        }
        super.onPreExecute();
    }
}
