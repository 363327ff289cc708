/*
 * Caches the current display's width, height, density and densityDpi in static fields. Every value
 * stays 0 until readMetrics runs, and each call overwrites all four from the given activity's
 * default display.
 */
package com.oplus.wallpaper;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class ScreenMetrics {
    public static int width = 0;
    public static int height = 0;
    public static float density = 0.0f;
    public static int densityDpi = 0;

    public static void readMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        density = displayMetrics.density;
        densityDpi = displayMetrics.densityDpi;
    }
}
