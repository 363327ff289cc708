/*
 * Records the load result for ProPopupAdManager: a() sets LOADED and stores the time under
 * pref_fb_ad_pro_popup_suc_time for getCachedAd's age check, while a(h) logs error.b() and sets
 * FAILED. Both report to the settingpid stats event, with "succ" or the error code as value.
 */
package com.oplus.ad;

import android.content.Context;
import android.util.Log;

import com.oplus.analytics.StatsReporter;

/**
 * description：     facebook广告监听
 */
final class ProPopupAdListener implements com.facebook.ads.ar {
    final ProPopupAdManager manager;
    final Context context;

    ProPopupAdListener(ProPopupAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void a() {
        manager.state = ProPopupAdStatus.LOADED;
        context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).
                edit().putLong("pref_fb_ad_pro_popup_suc_time", System.currentTimeMillis()).apply();

        StatsReporter.reportEventType(context, "new_pop_fb_req_settingpid_respone_code_para", "succ");
    }

    @Override
    public final void a(com.facebook.ads.h error) {
        Log.e(ProPopupAdManager.TAG, "onAdError Pro_popup " + error.b());
        manager.state = ProPopupAdStatus.FAILED;
        // error.a() as text replaces "succ" as the reported value.
        String code = error.a() + "";
        StatsReporter.reportEventType(context, "new_pop_fb_req_settingpid_respone_code_para", code);
    }
}
