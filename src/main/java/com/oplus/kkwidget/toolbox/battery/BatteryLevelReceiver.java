/*
 * Receives battery-level broadcasts for the battery saver screen and either restarts the drain
 * animation or schedules a plain level update.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryLevelReceiver
extends BroadcastReceiver {
    final BatterySaverActivity activity;

    BatteryLevelReceiver(BatterySaverActivity batterySaverActivity) {
        this.activity = batterySaverActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing "level" extra reads as 0.
        int level = intent.getIntExtra("level", 0);
        if (this.activity.animating) {
            this.activity.progressView.setProgress(0);
            // drainAmount is the empty part of the bar, e.g. level 70 gives 30, so
            // ProgressAnimator climbs to 70.
            this.activity.drainAmount = 100 - level;
            this.activity.progressView.postDelayed(new ProgressAnimator(this.activity), 200L);
            this.activity.startAnimation();
        } else {
            // Outside the animation, LevelUpdater sets the bar and percentage text to the captured
            // level one second later.
            this.activity.progressView.postDelayed(new LevelUpdater(this, level), 1000L);
        }
    }
}
