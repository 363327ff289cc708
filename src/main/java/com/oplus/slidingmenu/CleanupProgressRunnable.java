/*
 * Animates a clean-up on the progress bar by reposting itself every 15 ms. It first counts the bar
 * down from the old used percentage to zero, then, once the refresh task has put the new fraction
 * in threshold, counts up to it and toasts how many megabytes were freed.
 */
package com.oplus.slidingmenu;

import android.widget.Toast;

import com.launcher.o.plus.R;

final class CleanupProgressRunnable implements Runnable {
    final CleanupRefreshTask task;

    CleanupProgressRunnable(CleanupRefreshTask cleanupRefreshTask) {
        this.task = cleanupRefreshTask;
    }

    @Override
    public final void run() {
        if (task.animatedProgress > 0) {
            task.animatedProgress--;
            task.toolView.memoryProgress.setProgress(task.animatedProgress);
            task.toolView.memoryProgress.postDelayed(this, 15L);
            return;
        }
        // While cleaning runs, threshold is -1, so after reaching zero the runnable stops
        // reposting; CleanupRefreshTask.onPostExecute posts it again once the new fraction is
        // known.
        if (task.toolView.threshold != -1.0f) {
            if (task.displayedProgress < Math.round(task.toolView.threshold * 100.0f)) {
                task.displayedProgress++;
                task.toolView.memoryProgress.setProgress(task.displayedProgress);
                task.toolView.memoryProgress.postDelayed(this, 15L);
                return;
            }
            // released memory in megabytes
            float usedMegabytes = task.usedMemory >> 20;
            // Example: 1500 MB before and 1200 MB after gives 300; zero or less, including a rise
            // in usage, shows the nothing-released toast.
            int number = (int) ((task.previousUsedMemory >> 20) - usedMegabytes);
            if (number <= 0) {
                Toast.makeText(task.toolView.context, R.string.cleaner_widget_toast_have_nothing_to_release, Toast.LENGTH_SHORT).show();
            } else {
                String text = task.toolView.context.getString(R.string.cleaner_widget_toast_have_release, number);
                Toast.makeText(task.toolView.context, text, Toast.LENGTH_SHORT).show();
            }
            task.toolView.memoryProgress.removeCallbacks(this);
        }
    }
}
