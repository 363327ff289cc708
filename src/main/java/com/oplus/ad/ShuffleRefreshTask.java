package com.oplus.ad;

/**
 * Clears the current ads first, so loadAds starts from an empty state.
 */
final class ShuffleRefreshTask implements Runnable {
    final ShuffleActivity activity;

    ShuffleRefreshTask(ShuffleActivity shuffleActivity) {
        this.activity = shuffleActivity;
    }

    @Override
    public final void run() {
        this.activity.resetAds();
        this.activity.loadAds();
    }
}
