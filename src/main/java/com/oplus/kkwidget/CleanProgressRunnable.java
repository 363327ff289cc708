/*
 * Animates the cleaner widget's progress bar one step every 15 ms by reposting itself, and reads
 * and writes the counters a CleanTask keeps. CleanTask sets targetProgress to -1 before cleaning.
 * When the bar reaches zero while that value is still -1, the runnable stops without reposting.
 * onPostExecute later stores the real fraction and posts the runnable again.
 */
package com.oplus.kkwidget;

import android.widget.Toast;

import com.launcher.o.plus.R;

final class CleanProgressRunnable implements Runnable {

    final CleanTask task;

    CleanProgressRunnable(CleanTask paramCleanTask) {
        this.task = paramCleanTask;
    }

    // Counts the bar down to zero, then up to the new usage once it is known, then reports the released memory.
    @Override
    public final void run() {
        if (this.task.currentProgress > 0) {
            this.task.currentProgress--;
            this.task.widget.progressBar.setProgress(this.task.currentProgress);
            this.task.widget.progressBar.postDelayed(this, 15);
        } else if (this.task.targetProgress != -1.0F) {
            // targetProgress is a fraction from 0 to 1; a value of 0.625 gives 100 * 0.625 = 62.5,
            // which rounds to a target of 63.
            if (this.task.shownProgress < Math.round(100.0F * this.task.targetProgress)) {
                this.task.shownProgress++;
                this.task.widget.progressBar.setProgress(this.task.shownProgress);
                this.task.widget.progressBar.postDelayed(this, 15L);
            } else {
                float usedM = this.task.usedMemory >> 20;
                // remainMemory holds the used bytes saved before this clean. For 3000 MB used
                // before and 2600 MB used now, the toast reports 400 MB; zero or a negative result
                // shows the nothing-released message.
                int clnMemory = (int) ((this.task.remainMemory >> 20) - usedM);
                if (clnMemory <= 0) {
                    Toast.makeText(this.task.widget.context, R.string.cleaner_widget_toast_have_nothing_to_release, Toast.LENGTH_SHORT).show();
                } else {
                    String clnText = this.task.widget.context.getString(R.string.cleaner_widget_toast_have_release, new Object[]{Integer.valueOf(clnMemory)});
                    Toast.makeText(this.task.widget.context, clnText, Toast.LENGTH_SHORT).show();
                }
                // Drops any pending post of this runnable so the animation ends here.
                this.task.widget.progressBar.removeCallbacks(this);
            }
        }
    }
}
