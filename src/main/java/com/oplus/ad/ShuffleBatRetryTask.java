package com.oplus.ad;

/**
 * Posted for code 104; runs after 2000 ms and loads with source "BAT".
 */
final class ShuffleBatRetryTask implements Runnable {
    final ShuffleHandler2 handler;

    ShuffleBatRetryTask(ShuffleHandler2 shuffleHandler2) {
        this.handler = shuffleHandler2;
    }

    @Override
    public final void run() {
        this.handler.activity.loadAd("BAT");
    }
}
