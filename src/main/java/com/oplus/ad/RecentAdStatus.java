package com.oplus.ad;

/**
 * States of the recent-apps ad cache (RecentAdManager): IDLE (nothing loaded), LOADING, LOADED, FAILED.
 */
public final class RecentAdStatus {
    public static final int IDLE = 0;
    public static final int LOADING = 1;
    public static final int LOADED = 2;
    public static final int FAILED = 3;

    private RecentAdStatus() {
    }
}
