/*
 * Animates the battery saver bar one step per run up to 100 - drainAmount, reposting itself on the
 * bar's view.
 */
package com.oplus.kkwidget.toolbox.battery;

final class ProgressAnimator
implements Runnable {
    final BatterySaverActivity activity;

    ProgressAnimator(BatterySaverActivity batterySaverActivity) {
        this.activity = batterySaverActivity;
    }

    @Override
    public final void run() {
        // drainAmount 100 is handled apart because the delay below divides by 100 - drainAmount.
        if (this.activity.drainAmount == 100) {
            this.activity.progressView.setProgress(100 - this.activity.drainAmount);
        } else {
            // Integer division, e.g. drainAmount 30 gives 500 / 70 = 7 ms; the sleep runs on the
            // thread that handles the view's posts.
            long delay = 500 / (100 - this.activity.drainAmount);
            try {
                Thread.sleep(delay);
            }
            catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
            // progress advances only while holding is false, or when it is -1; once it passes the
            // target, the runnable stops reposting.
            if (this.activity.progress == -1 || !this.activity.holding) {
                this.activity.tickProgress();
                this.activity.progress = this.activity.progress + 1;
            }
            if (this.activity.progress <= 100 - this.activity.drainAmount) {
                this.activity.progressView.setProgress(this.activity.progress);
                this.activity.progressView.post(this);
            }
        }
    }
}
