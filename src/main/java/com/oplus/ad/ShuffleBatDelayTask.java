package com.oplus.ad;

/**
 * Posted for code 100; runs after 2000 ms with the same "BAT" load.
 */
final class ShuffleBatDelayTask implements Runnable {
    final ShuffleHandler2 handler;

    ShuffleBatDelayTask(ShuffleHandler2 shuffleHandler2) {
        this.handler = shuffleHandler2;
    }

    @Override
    public final void run() {
        this.handler.activity.loadAd("BAT");
    }
}
