// Stand-in for the charging SDK's click tracker (com.charging.data): keeps the clicks in the log.
package com.charging.data;

import android.content.Context;
import android.util.Log;

/**
 * record(offerId, source) records a click on an offer from a source (0: app picks).
 */
public final class ClickTracker {

    private static ClickTracker instance;

    public static synchronized ClickTracker getInstance(Context context) {
        if (instance == null) {
            instance = new ClickTracker();
        }
        return instance;
    }

    public void record(Object offerId, int source) {
        Log.i("ClickTracker", "offer " + offerId + " from " + source);
    }
}
