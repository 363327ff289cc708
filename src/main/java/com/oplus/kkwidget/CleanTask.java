/*
 * Runs one memory clean for a CleanerWidget and drives its progress animation. onPreExecute loads
 * the previous usage fraction and used bytes from cleanup_widget_pref, marks the widget busy and
 * schedules a CleanProgressRunnable to drain the bar. doInBackground cleans and measures off the
 * main thread. onPostExecute updates the labels, saves the new fraction and used bytes for the
 * next run, reposts the runnable toward the new target and clears the busy flag.
 */
package com.oplus.kkwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.launcher.o.plus.R;
import com.oplus.cleanupwidget.MemoryUtils;

final class CleanTask extends AsyncTask<Integer, Integer, Integer> {

    final CleanerWidget widget;
    float progress;
    /**
     * Used bytes saved by the previous run or attach, read in onPreExecute; CleanProgressRunnable
     * subtracts current usage from it.
     */
    long remainMemory;
    String usedText = "";
    String freeText = "";

    long totalMemory = 0L;
    long usedMemory = 0L;

    /**
     * Holds -1 until the new usage is known; while it does, CleanProgressRunnable stops once the
     * bar is at zero.
     */
    float targetProgress;

    /**
     * Bar value that counts down from the stored fraction, so a stored 0.8 starts it at 80.
     */
    int currentProgress;
    int shownProgress;

    Runnable progressRunnable;

    CleanTask(CleanerWidget paramCleanerWidget) {
        widget = paramCleanerWidget;
    }

    @Override
    protected final Integer doInBackground(Integer[] paramArrayOfInteger) {
        MemoryUtils.cleanMemory(this.widget.context);

        this.totalMemory = MemoryUtils.getTotalMemory();
        this.usedMemory = (this.totalMemory - MemoryUtils.getAvailableMemory(this.widget.context));
        this.usedText = MemoryUtils.formatSize(this.usedMemory);
        this.freeText = MemoryUtils.formatSize(MemoryUtils.getAvailableMemory(this.widget.context));
        return 0;
    }

    @Override
    protected final void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (this.widget.usedMemText != null) {
            this.widget.usedMemText.setText(this.widget.context.getString(R.string.cleaner_widget_memory_used, new Object[]{this.usedText}));
        }
        if (this.widget.freeMemText != null) {
            this.widget.freeMemText.setText(this.widget.context.getString(R.string.cleaner_widget_memory_free, new Object[]{this.freeText}));
        }

        SharedPreferences mPrefs = this.widget.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
        // Replacing the -1 sentinel with used over total is what lets the runnable posted below
        // count the bar back up.
        this.targetProgress = ((float) this.usedMemory / (float) this.totalMemory);
        mPrefs.edit().putFloat("progress", this.targetProgress).commit();

        if ((this.widget.progressBar != null) && (this.progressRunnable != null)) {
            this.widget.progressBar.postDelayed(this.progressRunnable, 15);
        }
        mPrefs.edit().putLong("RemainMemorySize", this.usedMemory).commit();

        // Cleared last so that CleanerClickListener cannot start another task until this one has
        // finished.
        this.widget.cleaning = false;
    }

    @Override
    protected final void onPreExecute() {
        SharedPreferences mPrefs = this.widget.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
        this.progress = mPrefs.getFloat("progress", 0.0F);
        this.remainMemory = mPrefs.getLong("RemainMemorySize", 0L);

        this.widget.cleaning = true;

        this.currentProgress = Math.round(this.progress * 100.0F);
        this.shownProgress = 0;
        this.targetProgress = -1.0F;
        if (this.widget.progressBar != null) {
            this.progressRunnable = new CleanProgressRunnable(this);
            this.widget.progressBar.postDelayed(this.progressRunnable, 300);
        }
        super.onPreExecute();
    }
}
