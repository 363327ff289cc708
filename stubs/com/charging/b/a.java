// Stand-in for the charging SDK's obfuscated click recorder com.charging.b.a: keeps the clicks in
// the log.
package com.charging.b;

import android.content.Context;
import android.util.Log;

/**
 * a(context).a(offerId, source) records a click on an offer from a source (12: recent apps).
 */
public final class a {

    private static a instance;

    public static synchronized a a(Context context) {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    public void a(Object offerId, int source) {
        Log.i("OfferClicks", "offer " + offerId + " from " + source);
    }
}
