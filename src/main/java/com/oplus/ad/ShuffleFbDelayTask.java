package com.oplus.ad;

/**
 * Posted for code 1003; runs after 1500 ms and loads with source "FB".
 */
final class ShuffleFbDelayTask implements Runnable {
    final ShuffleActivityHandler handler;

    ShuffleFbDelayTask(ShuffleActivityHandler shuffleActivityHandler) {
        this.handler = shuffleActivityHandler;
    }

    @Override
    public final void run() {
        this.handler.activity.loadAd("FB");
    }
}
