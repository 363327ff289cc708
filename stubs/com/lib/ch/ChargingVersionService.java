// Stand-in for the remote ad-configuration service of the charging SDK (com.lib.ch). The real one
// downloads its settings from a server; this one fetches nothing and reads them from the
// "charging_version_name" preferences, whose defaults turn every ad placement off.
package com.lib.ch;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad configuration: placement ids ("" = no placement), request counts and intervals, which
 * pop-ups are on, and the time stamps of pop-ups shown and clicked.
 */
public final class ChargingVersionService {

    /** The preferences the configuration is kept in (the app reads its ad time stamps there too). */
    public static final String PREFS = "charging_version_name";

    private static String controlVersionUrl;

    private ChargingVersionService() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS);
    }

    private static String get(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    private static boolean is(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    private static void stamp(Context context, String key) {
        prefs(context).edit().putLong(key, System.currentTimeMillis()).apply();
    }

    /** Where the real service would download the configuration from; kept, never requested. */
    public static void setControlVersionUrl(String url) {
        controlVersionUrl = url;
    }

    /** The real service downloads the configuration here; the stand-in keeps what it has. */
    public static void startService(Context context) {
    }

    public static boolean isLoadVersionData(Context context) {
        return is(context, "load_version_data");
    }

    /** True when the configuration was made for this package (the ad caches load only then). */
    public static boolean isMatchServicePkg(Context context) {
        return context.getPackageName().equals(get(context, "service_pkg", ""));
    }

    /** Host (and port) of the information-centre server. */
    public static String getServiceIP(Context context) {
        return get(context, "service_ip", "127.0.0.1");
    }

    public static String getAdMobAppid(Context context) {
        return get(context, "admob_appid", "");
    }

    public static String getAdMobPopupPid(Context context) {
        return get(context, "admob_popup_pid", "");
    }

    public static String getChargingPopFBPid(Context context) {
        return get(context, "charging_pop_fb_pid", "");
    }

    public static String getFBProPopupPid(Context context) {
        return get(context, "fb_pro_popup_pid", "");
    }

    public static String getRecentFBPid(Context context) {
        return get(context, "recent_fb_pid", "");
    }

    public static String getShuffleFBPid(Context context) {
        return get(context, "shuffle_fb_pid", "");
    }

    public static String getBoosterFBPid(Context context) {
        return get(context, "booster_fb_pid", "");
    }

    public static String getChargingFBPid(Context context) {
        return get(context, "charging_fb_pid", "");
    }

    public static String getWuGanYeahSDK(Context context) {
        return get(context, "yeah_sdk_id", "");
    }

    public static String getYeahSDKBoostId(Context context) {
        return get(context, "yeah_sdk_boost_id", "");
    }

    /** "0": the pop-up ads are off; else the channels allowed ("fb", "yeah"...). */
    public static String getPopupAdCtr(Context context) {
        return get(context, "popup_ad_ctr", "0");
    }

    /** "0": the boost ads are off. */
    public static String getBoostAdCtr(Context context) {
        return get(context, "boost_ad_ctr", "0");
    }

    /** The places a pop-up ad may show ("sidebar"...), comma separated. */
    public static String getPopupWhichEnable(Context context) {
        return get(context, "popup_which_enable", "");
    }

    /** "0": the recent-apps ads use their own cache instead of the shared Facebook loader. */
    public static String getFacebookAdUnite(Context context) {
        return get(context, "facebook_ad_unite", "0");
    }

    /** Minutes a loaded ad stays fresh. */
    public static int getFBAdIntermit(Context context) {
        return prefs(context).getInt("fb_ad_intermit", 30);
    }

    /** How many ads one request asks for. */
    public static int getFBAdReqNum(Context context) {
        return prefs(context).getInt("fb_ad_req_num", 1);
    }

    public static boolean isChargingAllowKKAd(Context context) {
        return is(context, "charging_allow_kk_ad");
    }

    public static boolean isLoadFacebookReboot(Context context) {
        return is(context, "load_facebook_reboot");
    }

    public static boolean isOnlyShowFBAd(Context context) {
        return is(context, "only_show_fb_ad");
    }

    public static boolean isPopupClickBlankNotClose(Context context) {
        return is(context, "popup_click_blank_not_close");
    }

    public static boolean isPopupEnterWhenFocus(Context context) {
        return is(context, "popup_enter_when_focus");
    }

    public static boolean isPopupShowUpper(Context context) {
        return is(context, "popup_show_upper");
    }

    public static boolean isUseOldBatSdk(Context context) {
        return is(context, "use_old_bat_sdk");
    }

    public static boolean shouldshowChargingAd(Context context) {
        return is(context, "show_charging_ad");
    }

    public static void saveChargingFBSlideTime(Context context) {
        stamp(context, "charging_fb_slide_time");
    }

    public static void saveLastShowChargingTime(Context context) {
        stamp(context, "last_show_charging_time");
    }

    public static void savePopupAdShow(Context context) {
        stamp(context, "popup_ad_show_time");
    }

    public static void savePopupAdClick(Context context) {
        stamp(context, "popup_ad_click_time");
    }
}
