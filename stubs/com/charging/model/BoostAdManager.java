// Stand-in for the charging SDK's boost-screen ads (com.charging.model): loads none.
package com.charging.model;

import android.content.Context;

/**
 * init() sets the ad slots of the boost screen.
 */
public final class BoostAdManager {

    private static BoostAdManager instance;

    private String slotId;

    public static synchronized BoostAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new BoostAdManager();
        }
        return instance;
    }

    public void init(String slotId, String extra, String fallbackSlotId) {
        this.slotId = slotId;
    }
}
