// Stand-in for the charging SDK's ad model (com.charging.model): BatMobi native ads and the
// desktop ad icons. It sends no request: every load ends with onAdError.
package com.charging.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.batmobi.AdError;
import com.batmobi.BatNativeAd;
import com.batmobi.IAdListener;

import java.util.ArrayList;

/**
 * initialize() sets the SDK key and placements; loadNativeAds() loads the ads of a placement and
 * tells the listener on the main thread; toPicks() turns loaded ads into picks rows; refresh() and
 * update() renew the desktop ad icons.
 */
public final class ChargingModelManager {

    private static ChargingModelManager instance;
    private static String sdkKey;

    private ChargingModelManager() {
    }

    public static synchronized ChargingModelManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChargingModelManager();
        }
        return instance;
    }

    public static void initialize(Context context, String key, String placement1, String placement2,
            String placement3) {
        sdkKey = key;
    }

    public static void loadNativeAds(Context context, final String placementId, final IAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdError(new AdError("no fill for " + placementId));
            }
        });
    }

    /** One BatMobi row (type 1) for each loaded ad, its click going to that ad. */
    public static ArrayList toPicks(BatNativeAd nativeAd) {
        ArrayList picks = new ArrayList();
        for (Object ad : nativeAd.getAds()) {
            PickItem item = new PickItem();
            item.type = 1;
            item.nativeAdData = ad;
            picks.add(item);
        }
        return picks;
    }

    /** Renews the desktop ad icons: the stand-in has none. */
    public void refresh() {
    }

    /** Renews the ads after a package change: the stand-in has none. */
    public void update() {
    }
}
