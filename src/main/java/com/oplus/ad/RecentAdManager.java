/*
 * Singleton holding one ao object for recents ads, with the same IDLE, LOADING, LOADED and FAILED
 * cycle as the popup managers but starting a request as soon as it is built. RecentAdListener and
 * RecentAdHandler update state. loadAdItems turns ads from either the shared FacebookAdLoader or
 * this cache into at most two AdAppInfo items, keeping only those whose icon bitmap is already set
 * when Picasso's into returns.
 */
package com.oplus.ad;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;

import com.lib.ch.ChargingVersionService;
import com.lib.facebookad.FacebookAdLoader;
import com.oplus.launcher.AdAppInfo;

import java.util.ArrayList;

public class RecentAdManager {

    private com.facebook.ads.ao recentAd;

    /**
     * Always 2 here; the constructor sets 2 again and never reads a configured count.
     */
    private static int reqNum = 2;
    private static String recentPid;
    public static final String TAG = RecentAdManager.class.getName();

    private static RecentAdManager instance;

    int state = RecentAdStatus.IDLE;
    private final int msgWhat = 1001;
    private RecentAdHandler handler;

    private RecentAdManager(Context context) {
        Context appContext = context.getApplicationContext();
        handler = new RecentAdHandler(this);
        setRecentPid(ChargingVersionService.getRecentFBPid(appContext));
        reqNum = 2;
        // Loading starts on the first getInstance, unlike ProPopupAdManager.
        requestAd(appContext);
    }

    /**
     * Static, so it can be called before the instance exists. "0" leaves the previous value, which
     * is null before any call, and requestAd then skips the load.
     */
    public static void setRecentPid(String fbPid) {
        if (TextUtils.equals(fbPid, "-1")) {
            recentPid = "YOUR_FB_PLACEMENT_ID";
        } else if (TextUtils.equals(fbPid, "0")) {
        } else {
            recentPid = fbPid;
        }
    }

    public static RecentAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new RecentAdManager(context);
        }
        return instance;
    }

    private void requestAd(Context context) {
        if (!ChargingVersionService.isMatchServicePkg(context)) {
            return;
        }
        if (state != RecentAdStatus.LOADED
                && state != RecentAdStatus.LOADING) {
            if (!TextUtils.isEmpty(recentPid)) {
                RecentAdListener listener = new RecentAdListener(this, context);
                recentAd = new com.facebook.ads.ao(context, recentPid, reqNum);
                recentAd.a(listener);
                state = RecentAdStatus.LOADING;
                recentAd.a(com.facebook.ads.ag.e);
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = msgWhat;
                    handler.sendMessageDelayed(message, 1000 * 60 * 5);
                }
            }
        }
    }

    /**
     * Returns a new mutable list on each call.
     */
    public static ArrayList emptyList(){
        return new ArrayList<>();
    }

    public static ArrayList loadAdItems(Context context) {
        ArrayList items = new ArrayList<>();
        // In landscape an empty list comes back before any ad source is touched or the singleton
        // is created.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return items;
        }
        //加载fb广告, 最近菜单最多2个广告位
        com.facebook.ads.ao fads;
        // Any value other than "0", null included, uses FacebookAdLoader; only "0" uses this
        // manager's cache, which may start a request.
        if (!TextUtils.equals("0", ChargingVersionService.getFacebookAdUnite(context))) {
            FacebookAdLoader fbl = FacebookAdLoader.getInstance(context);
            fads = fbl.getAdsManager();
        } else {
            RecentAdManager man = getInstance(context);
            fads = man.getCachedAd(context);
        }
        if (fads != null && fads.a() > 0) {
            // Bounded by both fads.a() and 2, so at most two items.
            for (int index = 0; index < fads.a() && index < 2; index++) {
                com.facebook.ads.x ad = fads.b();
                // A null result is skipped but still uses up one of the two passes.
                if (ad != null) {
                    AdAppInfo appInfo = new AdAppInfo();
                    com.squareup.picasso.Picasso.with(context).load(ad.c().a()).into(appInfo);
                    // Only icons set by the time into returns count; one that arrives later does
                    // not add the item.
                    if (appInfo.iconBitmap != null) {
                        appInfo.title = ad.e();
                        appInfo.adType = 102;
                        appInfo.adObject = ad;
                        items.add(appInfo);
                    }
                }
            }
        }
        return items;
    }

    /**
     * Returns null in IDLE, FAILED and LOADING. In LOADED it returns recentAd even when timed out,
     * after starting a new request.
     */
    public com.facebook.ads.ao getCachedAd(Context context) {
        com.facebook.ads.ao ad = null;
        context = context.getApplicationContext();
        if (state == RecentAdStatus.IDLE
                || state == RecentAdStatus.FAILED) {
            requestAd(context);
        } else if (state == RecentAdStatus.LOADED) {
            ad = recentAd;

            long pushTime = context.getSharedPreferences("charging_version_name"
                    , Context.MODE_MULTI_PROCESS).getLong("pref_fb_ad_recent_suc_time", -1);
            int adIntervaltime = ChargingVersionService.getFBAdIntermit(context);
            // Example: an interval of 20 gives 1200000 ms, so an ad stored 1300000 ms ago is timed
            // out and refreshed.
            boolean isTimeOut = !(pushTime >= 0 && System.currentTimeMillis() - pushTime <= adIntervaltime * 60 * 1000);

            if (isTimeOut) {
                state = RecentAdStatus.IDLE;
                requestAd(context);
            }
        }
        return ad;
    }

    /**
     * init ad for later show
     * @param context c
     * @return null
     */
    public com.facebook.ads.ao preloadAd(Context context) {
        // Always returns null; the ad is read later through getCachedAd.
        requestAd(context.getApplicationContext());
        return null;
    }

}
