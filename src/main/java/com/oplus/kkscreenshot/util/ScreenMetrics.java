/*
 * Caches the display metrics of a context in static fields so other code can read them without a
 * Context.
 */
package com.oplus.kkscreenshot.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenMetrics {
	public static int screenWidth = 0, screenHeight = 0, screenDensityDpi = 0;
	public static float screenDensity = 0, screenScale = 0;
	
	public static void readDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();  
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
        screenDensityDpi = dm.densityDpi;
        // Uses integer division: e.g. 1080 px at 480 dpi gives 2, which is below a density of 3.0,
        // so the scale is 2. A densityDpi of 0 would throw ArithmeticException.
        screenScale = (screenWidth / screenDensityDpi) > screenDensity ?
        		screenDensity : (screenWidth / screenDensityDpi);
    }
}
