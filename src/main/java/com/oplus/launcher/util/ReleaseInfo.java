package com.oplus.launcher.util;

import android.content.Context;
import android.os.Build;

/**
 * The lines about this install that a feedback mail carries: app version, device and system.
 */
public final class ReleaseInfo {
    private ReleaseInfo() {
    }

    public static String getSummary(Context context) {
        return "\n\n----\nVersion: " + LauncherUtils.getVersionName(context) + " (" + LauncherUtils.getVersionCode(context) + ")\nDevice: "
                + Build.MANUFACTURER + " " + Build.MODEL + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n";
    }
}
