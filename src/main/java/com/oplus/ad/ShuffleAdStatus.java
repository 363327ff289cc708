package com.oplus.ad;

/**
 * States of the shuffle screen's ad cache (ShuffleAdManager): IDLE (nothing loaded), LOADING, LOADED, FAILED.
 */
public final class ShuffleAdStatus {
    public static final int IDLE = 0;
    public static final int LOADING = 1;
    public static final int LOADED = 2;
    public static final int FAILED = 3;

    private ShuffleAdStatus() {
    }
}
