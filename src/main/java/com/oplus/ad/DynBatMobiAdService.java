package com.oplus.ad;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.batmobi.AdError;
import com.batmobi.BatNativeAd;
import com.batmobi.IAdListener;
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
public class DynBatMobiAdService extends Service implements IAdListener {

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
    public int onStartCommand(Intent intent, int flags, int startId) {
        ChargingModelManager.loadNativeAds(getApplicationContext(), PLACEMENT, this);
        return START_NOT_STICKY;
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

    @Override
    public void onAdError(AdError error) {
        stopSelf();
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
