package com.oplus.ad;

/**
 * Posted for code 102; runs after 1500 ms and calls loadAd with a null source.
 */
final class ShuffleNullRetryTask implements Runnable {
    final ShuffleActivityHandler handler;

    ShuffleNullRetryTask(ShuffleActivityHandler shuffleActivityHandler) {
        this.handler = shuffleActivityHandler;
    }

    @Override
    public final void run() {
        this.handler.activity.loadAd((String) null);
    }
}
