// Stand-in for the charging SDK's set-up (com.charging.model): nothing to set up without the SDK.
package com.charging.model;

import android.content.Context;

/**
 * init() prepares the SDK in the app process.
 */
public final class ChargingSetup {

    private ChargingSetup() {
    }

    public static void init(Context context) {
    }
}
