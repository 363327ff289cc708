package com.oplus.ad;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;

import com.batmobi.AdError;
import com.batmobi.BatNativeAd;
import com.batmobi.IAdListener;
import com.charging.model.ChargingModelManager;
import com.charging.model.PickItem;
import com.oplus.launcher.LauncherApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads the BatMobi game ads in the background and keeps the packages they advertise, so that an
 * install of one of them can be told apart (readCachedAppIds) and the drawer can tag those apps as
 * games (getFilteredAppIds). Started by start(), at most once per reload interval
 * (AdAppRecommendActivity.shouldLoadAds); it stops when the load ends.
 */
public class BatMobiAdService extends Service implements IAdListener {

    static final String PLACEMENT = "10851_02004";
    private static final String KEY_APP_IDS = "batmobi_app_ids";

    public static void start(Context context, Object adId) {
        context.getSharedPreferences(AdAppRecommendActivity.PREFS, Context.MODE_PRIVATE).edit()
                .putLong("batmobi_load_time", System.currentTimeMillis()).apply();
        Intent intent = new Intent(context, BatMobiAdService.class);
        intent.putExtra("ad_id", String.valueOf(adId));
        context.startService(intent);
    }

    /** The packages of the ads last loaded. */
    public static List readCachedAppIds() {
        Context context = LauncherApplication.getAppContext();
        List ids = new ArrayList();
        if (context != null) {
            String saved = prefs(context).getString(KEY_APP_IDS, "");
            if (!TextUtils.isEmpty(saved)) {
                ids.addAll(Arrays.asList(saved.split(",")));
            }
        }
        return ids;
    }

    /** The cached packages without blanks or repeats. */
    public static List getFilteredAppIds() {
        List ids = new ArrayList();
        for (Object id : readCachedAppIds()) {
            String pkg = ((String) id).trim();
            if (pkg.length() > 0 && !ids.contains(pkg)) {
                ids.add(pkg);
            }
        }
        return ids;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(AdAppRecommendActivity.PREFS, Context.MODE_PRIVATE);
    }

    /** The BatMobi placement this service loads. */
    String placement() {
        return PLACEMENT;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ChargingModelManager.loadNativeAds(getApplicationContext(), placement(), this);
        return START_NOT_STICKY;
    }

    @Override
    public void onAdLoadFinish(Object ads) {
        if (ads instanceof BatNativeAd) {
            StringBuilder ids = new StringBuilder();
            for (Object pick : ChargingModelManager.toPicks((BatNativeAd) ads)) {
                Object pkg = ((PickItem) pick).packageName;
                if (pkg != null) {
                    if (ids.length() > 0) {
                        ids.append(',');
                    }
                    ids.append(pkg);
                }
            }
            prefs(this).edit().putString(KEY_APP_IDS, ids.toString()).apply();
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
