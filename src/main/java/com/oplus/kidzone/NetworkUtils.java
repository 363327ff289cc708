/*
 * Static helpers that switch Wi-Fi, mobile data and airplane mode, and read saved state from the
 * "Kids_Zone" preferences file. The setters act on system services or settings. The Wi-Fi and GPRS
 * readers only return stored flags and never query the radios. Mobile data is reached through
 * reflection, so failures there are printed and swallowed.
 */
package com.oplus.kidzone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

/**
 * 网络设置的一些工具类
 */

public final class NetworkUtils {
    /**
     * Hands the request straight to WifiManager and discards its success result.
     */
    public static void setWifiEnabled(Context context, boolean enabled) {
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(enabled);
    }

    /**
     * Returns the saved flag, true when it was never stored.
     */
    public static boolean isWifiEnabled(Context context) {
        return context.getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getBoolean("key_wifi_is_enable", true);
    }

    public static void setMobileData(Context context, boolean enabled) {
        // Below Gingerbread this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                // hidden API, reached by reflection
                connectivityManager.getClass().getMethod("setMobileDataEnabled", Boolean.TYPE).invoke(connectivityManager, Boolean.valueOf(enabled));
            } catch (Exception e) {
                // Any reflection failure, such as the method being absent on this platform, is
                // printed and ignored, so callers cannot tell whether data changed.
                e.printStackTrace();
            }
        }
    }

    public static boolean isGprsEnabled(Context context) {
        // Defaults to false, unlike the Wi-Fi flag.
        return context.getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS).getBoolean("key_gprs_is_enable", false);
    }

    public static void setAirplaneMode(Context context, boolean enabled) {
        // The setting is stored as the string "1" or "0".
        String value = "0";
        if (enabled) {
            value = "1";
        }
        Settings.System.putString(context.getContentResolver(), "airplane_mode_on", value);
        Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
        intent.putExtra("state", enabled);
        // A failed broadcast is swallowed, and the setting written above stays.
        try {
            context.sendBroadcast(intent);
        } catch (Exception unused) {
        }
    }

    public static boolean isMobileDataEnabled(Context context) {
        boolean enabled = false;
        // Returns false below Gingerbread and when the reflective call fails.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // hidden API, reached by reflection
            enabled = ((Boolean) connectivityManager.getClass().getMethod("getMobileDataEnabled", new Class[0]).invoke(connectivityManager, new Object[0])).booleanValue();
            return enabled;
        } catch (Exception e) {
            e.printStackTrace();
            return enabled;
        }
    }

    public static void syncAirplaneModeState(Context context) {
        // Runs only below Jelly Bean MR1; on newer platforms the stored flag is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // getString returns null when the setting is absent, and calling equals on it then
            // throws NullPointerException.
            boolean equals = Settings.System.getString(context.getContentResolver(), "airplane_mode_on").equals("1");
            SharedPreferences sharedPreferences = context.getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS);
            // Copies the live setting into "key_airplane_is_enable" with a synchronous commit.
            sharedPreferences.edit().putBoolean("key_airplane_is_enable", equals).commit();
        }
    }
}
