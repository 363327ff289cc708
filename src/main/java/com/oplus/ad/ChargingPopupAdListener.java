/*
 * Writes the load result into ChargingPopupAdManager.state, the field that getCachedAd and
 * ChargingPopupHandler read: a() sets LOADED and a(h) sets FAILED. a() also stores the current
 * time under pref_fb_ad_charigng_popup_suc_time, the value getCachedAd compares with the refresh
 * interval. Both methods report to the same stats event.
 */
package com.oplus.ad;

import android.content.Context;
import android.util.Log;

import com.oplus.analytics.StatsReporter;

/**
 * description：     facebook广告监听
 */
final class ChargingPopupAdListener implements com.facebook.ads.ar {
    final ChargingPopupAdManager manager;
    final Context context;

    ChargingPopupAdListener(ChargingPopupAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void a() {
        manager.state = ChargingPopupAdStatus.LOADED;
        context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).
                edit().putLong("pref_fb_ad_charigng_popup_suc_time", System.currentTimeMillis()).apply();
        StatsReporter.reportEventType(context, "new_pop_fb_req_enterpid_respone_code_para", "succ");
    }

    @Override
    public final void a(com.facebook.ads.h error) {
        Log.e(ChargingPopupAdManager.TAG, "onAdError charigng popup " + error.b());
        manager.state = ChargingPopupAdStatus.FAILED;
        // error.a() is turned into text and reported in place of "succ".
        String code = error.a() + "";
        StatsReporter.reportEventType(context, "new_pop_fb_req_enterpid_respone_code_para", code);
    }
}
