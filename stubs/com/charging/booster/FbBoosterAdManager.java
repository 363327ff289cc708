// Stand-in for the charging SDK's boost-screen Facebook ads (com.charging.booster; also imported
// as com.charging.boost). It loads through the stand-in ads manager, which never fills.
package com.charging.booster;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.ag;
import com.facebook.ads.ao;
import com.facebook.ads.ar;
import com.facebook.ads.h;

/**
 * preloadAd() loads an ad for the booster placement; getAd() gives it once loaded, else null.
 */
public final class FbBoosterAdManager implements ar {

    private static FbBoosterAdManager instance;
    private static String boosterPid = "";

    private final Context context;
    private ao adsManager;
    private boolean loaded;

    private FbBoosterAdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FbBoosterAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new FbBoosterAdManager(context);
        }
        return instance;
    }

    public static void setBoosterPid(Object pid) {
        boosterPid = pid == null ? "" : pid.toString();
    }

    public void preloadAd() {
        if (TextUtils.isEmpty(boosterPid) || "0".equals(boosterPid)) {
            return;
        }
        loaded = false;
        adsManager = new ao(context, boosterPid, 1);
        adsManager.a(this);
        adsManager.a(ag.e);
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
