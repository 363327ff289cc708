package com.oplus.ad;

/**
 * Posted for code 100; runs after 2000 ms with the same "BAT" load.
 */
final class ShuffleBatDelayTask implements Runnable {
    final ShuffleActivityHandler handler;

    ShuffleBatDelayTask(ShuffleActivityHandler shuffleActivityHandler) {
        this.handler = shuffleActivityHandler;
    }

    @Override
    public final void run() {
        this.handler.activity.loadAd("BAT");
    }
}
