package com.oplus.ad;

/**
 * Posted for code 104; runs after 2000 ms and loads with source "BAT".
 */
final class ShuffleBatRetryTask implements Runnable {
    final ShuffleActivityHandler handler;

    ShuffleBatRetryTask(ShuffleActivityHandler shuffleActivityHandler) {
        this.handler = shuffleActivityHandler;
    }

    @Override
    public final void run() {
        this.handler.activity.loadAd("BAT");
    }
}
