/*
 * Lazily created singleton that holds one ao object for the charging popup and moves it through
 * IDLE, LOADING, LOADED and FAILED. requestAd builds a new ao only when the state is neither
 * LOADED nor LOADING and a placement id is set, then posts a five-minute message to
 * ChargingPopupHandler, which puts a still-LOADING state back to IDLE. ChargingPopupAdListener
 * sets LOADED or FAILED. getCachedAd returns the held object only in LOADED and reports which
 * cache case it met.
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
public class ChargingPopupAdManager {

    private com.facebook.ads.ao popupAd;

    private static int reqNum = 2;
    /**
     * Set to empty when the configured id is "-1" or "0"; requestAd then never builds an ao.
     */
    private static String popupPid;

    private static ChargingPopupAdManager instance;

    public static final String TAG = ChargingPopupAdManager.class.getName();

    int state = ChargingPopupAdStatus.IDLE;
    private ChargingPopupHandler handler;
    /**
     * Must equal the 1001 case in ChargingPopupHandler, or the timeout never resets the state.
     */
    private final int msgWhat = 1001;
    /**
     * Only the first miss in IDLE or FAILED reports no_cache_because_not_req; later misses report
     * no_cache_already_req.
     */
    private boolean firstRequest = true;

    private ChargingPopupAdManager(Context context) {
        Context appContext = context.getApplicationContext();
        handler = new ChargingPopupHandler(this);
        String fbPid = ChargingVersionService.getChargingPopFBPid(appContext);
        if (TextUtils.equals(fbPid, "-1")
                || TextUtils.equals(fbPid, "0")) {
            popupPid = "";
        } else {
            popupPid = fbPid;
        }
        reqNum = ChargingVersionService.getFBAdReqNum(appContext);
    }

    /**
     * Only the first caller's context is used, so it alone fixes popupPid and reqNum.
     */
    public static ChargingPopupAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChargingPopupAdManager(context);
        }
        return instance;
    }

    private void requestAd(Context context) {
        // Returns with the state unchanged, so getCachedAd keeps finding IDLE or FAILED.
        if (!ChargingVersionService.isMatchServicePkg(context)) {
            return;
        }
        if (state != ChargingPopupAdStatus.LOADED
                && state != ChargingPopupAdStatus.LOADING) {
            if (!TextUtils.isEmpty(popupPid)) {
                ChargingPopupAdListener listener = new ChargingPopupAdListener(this, context);
                popupAd = new com.facebook.ads.ao(context, popupPid, reqNum);
                popupAd.a(listener);
                // LOADING is set before the call with ag.e, so a listener call made during that
                // call is not overwritten.
                state = ChargingPopupAdStatus.LOADING;
                popupAd.a(com.facebook.ads.ag.e);
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = msgWhat;
                    // 1000 * 60 * 5 is 300000 ms, five minutes.
                    handler.sendMessageDelayed(message, 1000 * 60 * 5);
                }
            }
        }
    }

    public com.facebook.ads.ao getCachedAd(boolean fromShowPop, Context context) {
        context = context.getApplicationContext();
        String id = "new_pop_fb_screen_on_enterpid_has_or_no_cache_para";
        if (fromShowPop) {
            id = "new_pop_fb_enterpid_show_has_or_no_cache_para";
        }
        // LOADING matches neither branch below, so after this report the method falls through and
        // returns null.
        if (state == ChargingPopupAdStatus.LOADING) {
            StatsReporter.reportEventType(context, id, "no_cache_but_loading");
        }
        if (state == ChargingPopupAdStatus.IDLE
                || state == ChargingPopupAdStatus.FAILED) {
            requestAd(context);
            if (firstRequest) {
                StatsReporter.reportEventType(context, id, "no_cache_because_not_req");
                firstRequest = false;
            } else {
                StatsReporter.reportEventType(context, id, "no_cache_already_req");
            }
            return null;
        } else if (state == ChargingPopupAdStatus.LOADED) {
            com.facebook.ads.ao ad = popupAd;
            // -1 when a() has never stored a time, which the check below counts as timed out.
            long pushTime = context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).
                    getLong("pref_fb_ad_charigng_popup_suc_time", -1);
            int adIntervaltime = ChargingVersionService.getFBAdIntermit(context);
            // The interval is taken as minutes: with 30 it is 1800000 ms, so an ad stored 600000
            // ms ago is kept and one stored 2000000 ms ago times out.
            boolean isTimeOut = !(pushTime >= 0 && System.currentTimeMillis() - pushTime <= adIntervaltime * 60 * 1000);
            if (isTimeOut) {
                // Reset to IDLE so requestAd passes its state check and replaces popupAd; the
                // older object is still returned this time.
                state = ChargingPopupAdStatus.IDLE;
                requestAd(context);
                StatsReporter.reportEventType(context, id, "has_cache_but_timeout");
            } else {
                StatsReporter.reportEventType(context, id, "has_cache");
            }
            return ad;
        }
        return null;
    }

    /**
     * init ad for later show
     *
     * @param context c
     * @return null
     */
    public com.facebook.ads.ao preloadAd(Context context) {
        // Always returns null; the result is read later through getCachedAd.
        requestAd(context);
        return null;
    }

}
