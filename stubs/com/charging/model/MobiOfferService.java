// Stand-in for the charging SDK's offer feed (com.charging.model). The real one downloads offers
// and reports clicks and installs to its server; this one fetches and sends nothing, so it has no
// offers. Opening a link hands it to the system.
package com.charging.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * The offer feed: its offers, the links of an offer (the stand-in adds no tracking parameters),
 * opening a link, and the click reports (kept in the log).
 */
public final class MobiOfferService {

    private static final String TAG = "MobiOfferService";
    private static final String PREFS = "mobi_offer_service";

    private static String appKey;

    private MobiOfferService() {
    }

    public static void init(String key, String appId, String startupOfferId, String fullOfferId,
            String middleOfferId, String timeoutOfferId) {
        appKey = key;
    }

    /** Whether the feed may be downloaded: never, for the stand-in. */
    public static boolean isEnabled(Context context) {
        return false;
    }

    public static boolean shouldLoadOffers(Context context) {
        return false;
    }

    /** Downloads the feed for a device: the stand-in downloads nothing. */
    public static void start(Context context, Object deviceInfo) {
    }

    public static void refreshOffers(Context context) {
    }

    /** The offers downloaded so far: none. */
    public static ArrayList<MobiOffer> getOffers(Context context) throws JSONException {
        return new ArrayList<MobiOffer>();
    }

    public static void saveRegion(Context context, String region) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("region", region).apply();
    }

    /** Opens a link in the app that handles it (browser or store). */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "no app opens " + url, e);
        }
    }

    public static void b(Context context, String url) {
        openUrl(context, url);
    }

    public static String addYPidParam(Object context, String url, String tag) {
        return url;
    }

    public static String addMPidParam(Object context, String url, String tag) {
        return url;
    }

    public static String addPidParam(Object context, String url, String tag) {
        return url;
    }

    public static String a(Context context, Object url, String tag) {
        return String.valueOf(url);
    }

    public static String b(Context context, Object url, String tag) {
        return String.valueOf(url);
    }

    public static String c(Context context, Object url, String tag) {
        return String.valueOf(url);
    }

    public static String getOfferUrl(Context context, Object url, String tag) {
        return String.valueOf(url);
    }

    public static String getManualOfferUrl(Context context, Object url, String tag) {
        return String.valueOf(url);
    }

    public static String getTrackedOfferUrl(Context context, Object url, String tag) {
        return String.valueOf(url);
    }

    /** The user agent links are requested with. */
    public static String getUserAgent(Object context) {
        return System.getProperty("http.agent", "");
    }

    public static String f(Context context) {
        return getUserAgent(context);
    }

    /** The device a request describes: model and Android release. */
    public static String getDeviceInfo(Context context) {
        return Build.MODEL + ";" + Build.VERSION.RELEASE;
    }

    public static void a(Context context, Object packageName, String place, Object offerId, Object offerName,
            String how) {
        Log.i(TAG, "click " + place + " " + offerId + " " + packageName + " " + how);
    }

    public static void reportClick(Context context, String campaignId, String place, Object offerId,
            Object packageName, String how) {
        Log.i(TAG, "click " + place + " " + campaignId + " " + offerId + " " + packageName + " " + how);
    }

    public static void logOfferClick(Context context, String offerId, String place, String packageName,
            String source, String how) {
        Log.i(TAG, "click " + place + " " + offerId + " " + packageName + " " + source + " " + how);
    }

    public static void reportAdEvent(Context context, String offerId, String place, String packageName,
            String channel) {
        Log.i(TAG, "show " + place + " " + channel);
    }
}
