package com.oplus.ad;

/**
 * States of the charging pop-up ad cache (ChargingPopupAdManager): IDLE (nothing loaded), LOADING, LOADED, FAILED.
 */
public final class ChargingPopupAdStatus {
    public static final int IDLE = 0;
    public static final int LOADING = 1;
    public static final int LOADED = 2;
    public static final int FAILED = 3;

    private ChargingPopupAdStatus() {
    }
}
