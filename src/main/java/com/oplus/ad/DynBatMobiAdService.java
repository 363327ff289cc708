package com.oplus.ad;

import android.content.Context;
import android.content.Intent;

import com.batmobi.BatNativeAd;
import com.charging.model.ChargingModelManager;
import com.charging.model.PickItem;
import com.oplus.analytics.NetworkRequests;
import com.oplus.launcher.util.LauncherUtils;

/**
 * Loads the BatMobi ads of the desktop ("dynamic") placement in the background and follows the
 * redirects of each ad's link ahead of time (NetworkRequests.preload302 and RedirectCallback),
 * keeping "original;;resolved" (saveDynParseUrl) so a tap opens the final link at once. Started by
 * start(), at most once per reload interval (shouldLoadDynAds); it stops when the load ends.
 */
public class DynBatMobiAdService extends BatMobiAdService {

    static final String PLACEMENT = "10851_02005";

    public static boolean shouldLoadDynAds(Context context) {
        if (LauncherUtils.isPrimeUser(context)) {
            return false;
        }
        long last = context.getSharedPreferences(AdAppRecommendActivity.PREFS, Context.MODE_PRIVATE)
                .getLong("dyn_batmobi_load_time", 0);
        return System.currentTimeMillis() - last > AdAppRecommendActivity.BATMOBI_RELOAD_INTERVAL_MS;
    }

    public static void start(Context context, Object adId) {
        context.getSharedPreferences(AdAppRecommendActivity.PREFS, Context.MODE_PRIVATE).edit()
                .putLong("dyn_batmobi_load_time", System.currentTimeMillis()).apply();
        Intent intent = new Intent(context, DynBatMobiAdService.class);
        intent.putExtra("ad_id", String.valueOf(adId));
        context.startService(intent);
    }

    /** Keeps a resolved link, given as "original;;resolved". */
    public static void saveDynParseUrl(Context context, String pair) {
        AdAppRecommendActivity.cacheResolvedUrl(context, pair);
    }

    @Override
    String placement() {
        return PLACEMENT;
    }

    @Override
    public void onAdLoadFinish(Object ads) {
        if (ads instanceof BatNativeAd) {
            for (Object pick : ChargingModelManager.toPicks((BatNativeAd) ads)) {
                Object link = ((PickItem) pick).nativeAdData;
                if (link instanceof String) {
                    NetworkRequests.preload302((String) link, 0, null, this,
                            new RedirectCallback(this, (String) link, this));
                }
            }
        }
        stopSelf();
    }
}
