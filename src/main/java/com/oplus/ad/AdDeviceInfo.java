package com.oplus.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.charging.util.DeviceIdUtil;
import com.oplus.analytics.StatsReporter;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * What the ad requests say about the device (advertising id, country, region, model), and the ad
 * apps the user installed.
 */
public final class AdDeviceInfo {

    private static final String PREFS = "ad_device_info";

    private AdDeviceInfo() {
    }

    /** The advertising id ("" when there is none). */
    public static String getAdId(Context context) {
        return DeviceIdUtil.getGaid(context);
    }

    /** The country of the phone's language, e.g. "US". */
    public static String getCountry(Context context) {
        return Locale.getDefault().getCountry();
    }

    /** The country of the SIM card, else of the phone's language, in upper case. */
    public static String getRegion(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String region = telephony == null ? null : telephony.getSimCountryIso();
        if (TextUtils.isEmpty(region)) {
            region = getCountry(context);
        }
        return region.toUpperCase(Locale.US);
    }

    /** "model;android release;region;advertising id". */
    public static String getDeviceInfo(Context context) {
        return Build.MODEL + ";" + Build.VERSION.RELEASE + ";" + getRegion(context) + ";" + getAdId(context);
    }

    /** Remembers that the user installed an advertised app. */
    public static void recordInstalledAdApp(Context context, String packageName) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Set<String> installed = new HashSet<String>(prefs.getStringSet("installed_ad_apps", new HashSet<String>()));
        if (installed.add(packageName)) {
            prefs.edit().putStringSet("installed_ad_apps", installed).apply();
        }
    }

    /** Records and reports the advertised apps of one batch of installs. */
    public static void reportAdded(List packageNames, Context context) {
        for (Object packageName : packageNames) {
            recordInstalledAdApp(context, (String) packageName);
            StatsReporter.reportEventType(context, "ad_app_installed_para", (String) packageName);
        }
    }
}
