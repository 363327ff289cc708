/*
 * Drives the gauge animation of a ClearTask, ticking every 20 ms on progressView. Each tick lowers
 * displayPercent by one until it reaches zero. Once targetProgress is no longer -1, each tick
 * raises animPercent by one until it reaches the target percent, updating the clip level and text
 * every time. On reaching the target it starts the logo's fly animation, which ends the clean.
 */
package com.oplus.kkwidget;

import android.graphics.drawable.ClipDrawable;

/**
 * Counts the shown progress down to zero, then up to the newly measured value
 * once the clean task has set it.
 */
final class ProgressRunnable implements Runnable {
    final ClearTask task;

    ProgressRunnable(ClearTask paramClearTask) {
        this.task = paramClearTask;
    }

    @Override
    public final void run() {
        if (this.task.displayPercent > 0) {
            // On the way down the image switches to min at 50 and to mid at 85, matching the bands
            // in refreshProgress; the check comes before the decrement, so 50 is then shown as 49
            // on min.
            if (this.task.displayPercent == 50) {
                this.task.widget.progressView.setImageDrawable(this.task.widget.minDrawable);
                this.task.widget.progressDrawable = (ClipDrawable) this.task.widget.progressView.getDrawable();
            }
            if (this.task.displayPercent == 85) {
                this.task.widget.progressView.setImageDrawable(this.task.widget.midDrawable);
                this.task.widget.progressDrawable = (ClipDrawable) this.task.widget.progressView.getDrawable();
            }
            ClearTask clearTask = this.task;
            clearTask.displayPercent -= 1;
            this.task.displayProgress = this.task.displayPercent;
            this.task.widget.progressDrawable.setLevel(this.task.displayPercent * 100);
            this.task.widget.progressText.setProgress(this.task.displayPercent);
            this.task.widget.progressView.postDelayed(this, 20L);
        } else if (this.task.targetProgress != -1.0F) {
            if (this.task.animPercent < Math.round(this.task.targetProgress * 100.0F)) {
                ClearTask clearTask = this.task;
                clearTask.animPercent += 1;
                this.task.displayProgress = this.task.animPercent;
                // On the way up the image switches to mid at 50 and full at 85. Example: a target
                // of 0.73 counts from 1 to 73 over about 1.5 s, switching to mid at 50.
                if (this.task.animPercent == 50) {
                    this.task.widget.progressView.setImageDrawable(this.task.widget.midDrawable);
                    this.task.widget.progressDrawable = (ClipDrawable) this.task.widget.progressView.getDrawable();
                }
                if (this.task.animPercent == 85) {
                    this.task.widget.progressView.setImageDrawable(this.task.widget.fullDrawable);
                    this.task.widget.progressDrawable = (ClipDrawable) this.task.widget.progressView.getDrawable();
                }
                this.task.widget.progressDrawable.setLevel(this.task.animPercent * 100);
                this.task.widget.progressText.setProgress(this.task.animPercent);
                this.task.widget.progressView.postDelayed(this, 20L);
            } else {
                // Once the target is reached, the logo flies off and ticking stops; finishClean
                // tells all widgets to refresh.
                this.task.widget.startFlyAnimation();
                this.task.widget.progressView.removeCallbacks(this);
            }
        }
    }
}
