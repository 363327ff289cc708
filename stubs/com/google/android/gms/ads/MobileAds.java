// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): initialising it does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's entry point.
 */
public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "stand-in: no ads for " + applicationId);
    }
}
