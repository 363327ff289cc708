/*
 * Holds a static snapshot of display metrics and total RAM that loadMetrics fills from a Context.
 * Every field stays at its zero default until that call.
 */
package com.oplus.launcher.theme.store.config;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;

public final class ScreenMetrics {
    public static float density;
    public static int densityDpi;
    public static int heightPixels;
    public static int widthPixels;
    public static float scaledDensity;
    public static float xdpi;
    public static float ydpi;
    /**
     * Total memory in kB, parsed from /proc/meminfo.
     */
    public static long totalMemory;

    // MemTotal from the first line of /proc/meminfo, in kB
    private static Long readTotalMemory() {
        String firstLine = null;
        BufferedReader reader = null;
        try {
            // Only the first line is read, so the small 8-character buffer costs just a few extra
            // reads.
            reader = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            firstLine = reader.readLine();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null)
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        // Takes the text between the colon and the first k, so "MemTotal: 3882120 kB" gives
        // "3882120". If the read failed, firstLine is null and this throws.
        String total = firstLine.substring(firstLine.indexOf(":") + 1, firstLine.indexOf("k")).trim();
        return new Long(total);
    }

    public static void loadMetrics(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        density = displayMetrics.density;
        densityDpi = displayMetrics.densityDpi;
        heightPixels = displayMetrics.heightPixels;
        widthPixels = displayMetrics.widthPixels;
        scaledDensity = displayMetrics.scaledDensity;
        xdpi = displayMetrics.xdpi;
        ydpi = displayMetrics.ydpi;
        // Any failure here is swallowed, so totalMemory keeps its previous value, which is 0 on
        // the first load.
        try {
            totalMemory = readTotalMemory();
        } catch (Exception e) {

        }
    }
}
