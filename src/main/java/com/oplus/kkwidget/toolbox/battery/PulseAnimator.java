/*
 * Moves pulseLevel up and down on the pulse view, reposting itself until the level passes 100 -
 * pulseOffset, and then calls onPulseFinished.
 */
package com.oplus.kkwidget.toolbox.battery;

final class PulseAnimator
implements Runnable {
    final BatterySaverActivity activity;

    PulseAnimator(BatterySaverActivity batterySaverActivity) {
        this.activity = batterySaverActivity;
    }

    @Override
    public final void run() {
        // Integer delay as in ProgressAnimator, e.g. pulseOffset 20 gives 500 / 80 = 6 ms per
        // step.
        long delay = 500 / (100 - this.activity.pulseOffset);
        try {
            Thread.sleep(delay);
        }
        catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
        // Hitting 100 switches to descending; when the level drops to -1 the next block flips
        // direction and steps it back to 0, so it bounces between 0 and 100.
        if (this.activity.pulseLevel == 100 || this.activity.descending) {
            this.activity.descending = true;
            this.activity.pulseLevel = this.activity.pulseLevel - 1;
        }
        if (this.activity.pulseLevel == -1 || !this.activity.descending) {
            this.activity.descending = false;
            this.activity.pulseLevel = this.activity.pulseLevel + 1;
        }
        if (this.activity.pulseLevel <= 100 - this.activity.pulseOffset) {
            this.activity.pulseView.setProgress(this.activity.pulseLevel);
            this.activity.pulseView.post(this);
        } else {
            this.activity.descending = true;
            this.activity.onPulseFinished();
        }
    }
}
