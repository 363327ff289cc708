// Stand-in for the charging SDK's charging-screen ad (com.charging.model): never has one ready.
package com.charging.model;

import android.content.Context;

/**
 * isAdReady() tells whether a charging-screen ad is loaded.
 */
public final class ChargingAdModel {

    private static ChargingAdModel instance;

    public static synchronized ChargingAdModel getInstance(Context context) {
        if (instance == null) {
            instance = new ChargingAdModel();
        }
        return instance;
    }

    public boolean isAdReady() {
        return false;
    }
}
