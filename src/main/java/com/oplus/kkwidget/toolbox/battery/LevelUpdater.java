package com.oplus.kkwidget.toolbox.battery;

/**
 * Sets the battery bar and its text to the level captured when the broadcast arrived.
 */
final class LevelUpdater
implements Runnable {
    final int level;
    final BatteryLevelReceiver receiver;

    LevelUpdater(BatteryLevelReceiver batteryLevelReceiver, int level) {
        this.receiver = batteryLevelReceiver;
        this.level = level;
    }

    @Override
    public final void run() {
        this.receiver.activity.progressView.setProgress(this.level);
        this.receiver.activity.levelView.setText(this.level + "%");
    }
}
