// Stand-in for the shared Facebook native ad loader of the charging SDK (com.lib.facebookad). It
// loads through the stand-in ads manager, which never fills, so getAd() stays null.
package com.lib.facebookad;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.ag;
import com.facebook.ads.ao;
import com.facebook.ads.ar;
import com.facebook.ads.h;

/**
 * Keeps one ads manager for the charging placement: load() starts it, getAd() gives it once loaded,
 * getAdsManager() gives it whatever its state.
 */
public final class FacebookAdLoader implements ar {

    private static FacebookAdLoader instance;
    private static String chargingPid = "";

    private final Context context;
    private ao adsManager;
    private boolean loaded;

    private FacebookAdLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FacebookAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new FacebookAdLoader(context);
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static void setChargingPid(Object pid) {
        chargingPid = pid == null ? "" : pid.toString();
    }

    /** Starts a load for the charging placement, if one is set. */
    public static void load(Context context) {
        getInstance(context).loadAds();
    }

    private void loadAds() {
        if (TextUtils.isEmpty(chargingPid) || "0".equals(chargingPid)) {
            return;
        }
        loaded = false;
        adsManager = new ao(context, chargingPid, 1);
        adsManager.a(this);
        adsManager.a(ag.e);
    }

    public ao getAdsManager() {
        return adsManager;
    }

    public ao getAd() {
        return loaded ? adsManager : null;
    }

    @Override
    public void a() {
        loaded = true;
    }

    @Override
    public void a(h error) {
        loaded = false;
    }
}
