package com.oplus.ad;

/**
 * Posted for code 102; runs after 1500 ms and calls loadAd with a null source.
 */
final class ShuffleNullRetryTask implements Runnable {
    final ShuffleHandler2 handler;

    ShuffleNullRetryTask(ShuffleHandler2 shuffleHandler2) {
        this.handler = shuffleHandler2;
    }

    @Override
    public final void run() {
        this.handler.activity.loadAd((String) null);
    }
}
