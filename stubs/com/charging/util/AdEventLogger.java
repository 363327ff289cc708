// Stand-in for the charging SDK's ad event log (com.charging.util): keeps it in the device log.
package com.charging.util;

import android.content.Context;
import android.util.Log;

/**
 * log(context, event, value) records an ad event.
 */
public final class AdEventLogger {

    private AdEventLogger() {
    }

    public static void log(Context context, String event, Object value) {
        Log.i("AdEventLogger", event + " " + value);
    }
}
