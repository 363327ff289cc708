/*
 * a() marks RecentAdManager LOADED and stores the time under pref_fb_ad_recent_suc_time, which
 * getCachedAd compares with the refresh interval; a(h) logs error.b() and marks it FAILED. No
 * stats are reported.
 */
package com.oplus.ad;

import android.content.Context;
import android.util.Log;

/**
 * description：     facebook广告监听
 */
final class RecentAdListener implements com.facebook.ads.ar {
    final RecentAdManager manager;
    final Context context;

    RecentAdListener(RecentAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void a() {
        manager.state = RecentAdStatus.LOADED;
        context.getSharedPreferences("charging_version_name"
                , Context.MODE_MULTI_PROCESS)
                .edit().putLong("pref_fb_ad_recent_suc_time", System.currentTimeMillis()).apply();
    }

    @Override
    public final void a(com.facebook.ads.h error) {
        Log.e(RecentAdManager.TAG, "onAdError Recent " + error.b());
        manager.state = RecentAdStatus.FAILED;
    }
}
