package com.oplus.ad;

/**
 * Calls loadAd with a null source, the same call that ShuffleNullRetryTask makes.
 */
final class ShuffleLoadTask implements Runnable {
    final ShuffleActivity activity;

    ShuffleLoadTask(ShuffleActivity shuffleActivity) {
        this.activity = shuffleActivity;
    }

    @Override
    public final void run() {
        this.activity.loadAd((String) null);
    }
}
