package com.oplus.ad;

/**
 * Posted for code 1003; runs after 1500 ms and loads with source "FB".
 */
final class ShuffleFbDelayTask implements Runnable {
    final ShuffleHandler2 handler;

    ShuffleFbDelayTask(ShuffleHandler2 shuffleHandler2) {
        this.handler = shuffleHandler2;
    }

    @Override
    public final void run() {
        this.handler.activity.loadAd("FB");
    }
}
