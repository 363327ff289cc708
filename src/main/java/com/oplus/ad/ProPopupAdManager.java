/*
 * Lazily created singleton for the pro popup, following the same IDLE, LOADING, LOADED and FAILED
 * cycle as the charging popup manager. The constructor only reads configuration, so a load starts
 * only from getCachedAd or preloadAd. requestAd creates an ao, hands it a ProPopupAdListener and
 * posts a five-minute timeout to ProPopupHandler. getCachedAd returns the held ao only in LOADED,
 * refreshes it when older than the configured interval, and reports the case under one of three
 * event ids.
 */
package com.oplus.ad;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.lib.ch.ChargingVersionService;
import com.oplus.analytics.StatsReporter;

/**
 * 描述： 弹窗广告
 */
public class ProPopupAdManager {

    private com.facebook.ads.ao popupAd;

    /**
     * Load count for each new ao; the constructor replaces the default 2 with getFBAdReqNum.
     */
    private static int reqNum = 2;
    private static String popupPid;

    private static ProPopupAdManager instance;

    public static final String TAG = ProPopupAdManager.class.getName();

    int state = ProPopupAdStatus.IDLE;
    private ProPopupHandler handler;
    /**
     * Must equal the 1001 case in ProPopupHandler for the timeout to take effect.
     */
    private final int msgWhat = 1001;
    private boolean firstRequest = true;

    private ProPopupAdManager(Context context) {
        Context appContext = context.getApplicationContext();
        handler = new ProPopupHandler(this);

        String fbPid = ChargingVersionService.getFBProPopupPid(appContext);
        // "-1" and "0" both become empty, which blocks every request.
        if (TextUtils.equals(fbPid, "-1")
                || TextUtils.equals(fbPid, "0")) {
            popupPid = "";
        } else {
            popupPid = fbPid;
        }
        reqNum = ChargingVersionService.getFBAdReqNum(appContext);
        //不主动请求
    }

    public static ProPopupAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProPopupAdManager(context);
        }
        return instance;
    }

    private void requestAd(Context context) {
        // When this check fails the state stays as it was and nothing is posted.
        if (!ChargingVersionService.isMatchServicePkg(context)) {
            return;
        }

        if (state != ProPopupAdStatus.LOADED
                && state != ProPopupAdStatus.LOADING) {
            if (!TextUtils.isEmpty(popupPid)) {
                ProPopupAdListener listener = new ProPopupAdListener(this, context);
                // Each request makes a fresh ao, so popupAd always refers to the latest one.
                popupAd = new com.facebook.ads.ao(context, popupPid, reqNum);
                // 设置广告监听器
                popupAd.a(listener);
                // Set before the call with ag.e so a listener call made during it keeps its LOADED
                // or FAILED value.
                state = ProPopupAdStatus.LOADING;
                popupAd.a(com.facebook.ads.ag.e);
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = msgWhat;
                    handler.sendMessageDelayed(message, 1000 * 60 * 5);
                }
            }
        }
    }

    public com.facebook.ads.ao getCachedAd(boolean fromShowPop, Context context, boolean isPreCheck) {
        String id = "new_pop_fb_screen_on_settingpid_has_or_no_cache_para";
        // isPreCheck is tested first, so with both flags true the pre-check event id wins.
        if (isPreCheck) {
            id = "new_pop_fb_settingpid_pre_check_has_or_no_cache_para";
        } else if (fromShowPop) {
            id = "new_pop_fb_settingpid_show_has_or_no_cache_para";
        }
        // From here on the application context is used, so the listener created by requestAd holds
        // it and not the caller's context.
        context = context.getApplicationContext();
        if (state == ProPopupAdStatus.LOADING) {
            StatsReporter.reportEventType(context, id, "no_cache_but_loading");
        }
        if (state == ProPopupAdStatus.IDLE
                || state == ProPopupAdStatus.FAILED) {
            requestAd(context);
            if (firstRequest) {
                StatsReporter.reportEventType(context, id, "no_cache_because_not_req");
                firstRequest = false;
            } else {
                StatsReporter.reportEventType(context, id, "no_cache_already_req");
            }
            return null;
        } else if (state == ProPopupAdStatus.LOADED) {
            com.facebook.ads.ao ad = popupAd;
            long pushTime = context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).
                    getLong("pref_fb_ad_pro_popup_suc_time", -1);
            int adIntervaltime = ChargingVersionService.getFBAdIntermit(context);
            // Example: with an interval of 10 the limit is 600000 ms; an ad stored 700000 ms ago,
            // or never stored (-1), counts as timed out.
            boolean isTimeOut = !(pushTime >= 0 && System.currentTimeMillis() - pushTime <= adIntervaltime * 60 * 1000);
            if (isTimeOut) {
                // Back to IDLE so requestAd will replace popupAd; the stale object is still
                // returned once.
                state = ProPopupAdStatus.IDLE;
                requestAd(context);
                StatsReporter.reportEventType(context, id, "has_cache_but_timeout");
            } else {
                StatsReporter.reportEventType(context, id, "has_cache");
            }
            return ad;
        }
        return null;
    }

    public com.facebook.ads.ao preloadAd(Context context) {
        // Returns null; callers read the ad later through getCachedAd.
        requestAd(context.getApplicationContext());
        return null;
    }

}
