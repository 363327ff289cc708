package com.oplus.launcher;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

/**
 * The launcher's grid for the current screen: it measures the display once and keeps the device
 * profile built from it.
 */
public class LauncherInfo {
    private final DeviceProfile deviceProfile;

    public LauncherInfo(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int minSize = Math.min(metrics.widthPixels, metrics.heightPixels);
        int maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);
        deviceProfile = new DeviceProfile(context, minSize, maxSize, realSize.x, realSize.y, metrics.widthPixels, metrics.heightPixels);
    }

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }
}
