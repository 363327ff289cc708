/*
 * Singleton for shuffle ads that starts a request when built and keeps one ao through IDLE,
 * LOADING, LOADED and FAILED. ShuffleAdListener sets the result and ShuffleHandler clears a load
 * still pending after five minutes. getCachedAd hands out the ao only in LOADED and starts a new
 * request when idle, failed or older than the configured interval. It reports no stats.
 */
package com.oplus.ad;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.lib.ch.ChargingVersionService;

/**
 * 描述： Shuffle 广告
 */
public final class ShuffleAdManager {

    private com.facebook.ads.ao shuffleAd;

    private static int reqNum = 2;
    /**
     * Stays null if the configured id is "0"; only "0" is rejected, so "-1" is kept as a placement
     * id.
     */
    private static String shufflePid;

    private static ShuffleAdManager instance;

    int state = ShuffleAdStatus.IDLE;
    private ShuffleHandler handler;
    private final int msgWhat = 1001;

    private ShuffleAdManager(Context context) {
        Context appContext = context.getApplicationContext();
        handler = new ShuffleHandler(this);
        String fbPid = ChargingVersionService.getShuffleFBPid(appContext);
        if (!TextUtils.equals(fbPid, "0")) {
            shufflePid = fbPid;
        }
        reqNum = 2;
        // The first getInstance starts loading at once.
        requestAd(appContext);
    }

    public static ShuffleAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShuffleAdManager(context);
        }
        return instance;
    }

    private void requestAd(Context context) {
        if (!ChargingVersionService.isMatchServicePkg(context)) {
            return;
        }

        if (state != ShuffleAdStatus.LOADED
                && state != ShuffleAdStatus.LOADING) {
            if (!TextUtils.isEmpty(shufflePid)) {
                ShuffleAdListener listener = new ShuffleAdListener(this, context);
                shuffleAd = new com.facebook.ads.ao(context, shufflePid, reqNum);
                shuffleAd.a(listener);
                state = ShuffleAdStatus.LOADING;
                shuffleAd.a(com.facebook.ads.ag.e);
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = msgWhat;
                    handler.sendMessageDelayed(message, 1000 * 60 * 5);
                }
            }
        }
    }

    /**
     * Static so the listener can call it; commit writes synchronously, unlike the apply used by
     * the other listeners, and its result is ignored.
     */
    public static void saveSuccessTime(Context context) {
        context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).
                edit().putLong("pref_fb_ad_shuffle_suc_time", System.currentTimeMillis()).commit();
    }

    public com.facebook.ads.ao getCachedAd(Context context) {
        context = context.getApplicationContext();
        if (state == ShuffleAdStatus.IDLE
                || state == ShuffleAdStatus.FAILED) {
            requestAd(context);
            return null;
        } else if (state == ShuffleAdStatus.LOADED) {
            com.facebook.ads.ao ad = shuffleAd;
            long pushTime = context.getSharedPreferences("charging_version_name"
                    , Context.MODE_MULTI_PROCESS).getLong("pref_fb_ad_shuffle_suc_time", -1);
            int adIntervaltime = ChargingVersionService.getFBAdIntermit(context);
            // Example: with an interval of 15 the limit is 900000 ms; a time stored 1000000 ms
            // ago, or none (-1), counts as timed out.
            boolean isTimeOut = !(pushTime >= 0 && System.currentTimeMillis() - pushTime <= adIntervaltime * 60 * 1000);
            if (isTimeOut) {
                // Reset to IDLE so requestAd replaces shuffleAd; the old ao is still returned this
                // once.
                state = ShuffleAdStatus.IDLE;
                requestAd(context);
            }
            return ad;
        } else if (ShuffleAdStatus.LOADING == state) {
            // A load in progress gives null, like the final return.
            return null;
        }
        return null;
    }

}
