// Stand-in for the weather-clock library's time helper (com.weather.widget.util).
package com.weather.widget.util;

import android.os.SystemClock;

/**
 * now() is the time in milliseconds since boot, for measuring intervals between taps.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    public static long now() {
        return SystemClock.uptimeMillis();
    }
}
