// Stand-in for the charging SDK's device ids (com.charging.util). Without Google Play services there
// is no advertising id.
package com.charging.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * initDeviceId() makes the app's own random device id once; getGaid() is the advertising id ("":
 * none).
 */
public final class DeviceIdUtil {

    private DeviceIdUtil() {
    }

    public static void initDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        if (!prefs.contains("id")) {
            prefs.edit().putString("id", UUID.randomUUID().toString()).apply();
        }
    }

    public static String getGaid(Context context) {
        return "";
    }
}
