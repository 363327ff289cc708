// Stand-in for the charging SDK's obfuscated offer opener com.charging.util.l: opens the offer's
// link in the app that handles it; the SDK's tracking is left out.
package com.charging.util;

import android.content.Context;

import com.charging.model.MobiOfferService;

/**
 * a(context, url, package, name, userAgent, offerId, place) opens an offer's link.
 */
public final class l {

    private l() {
    }

    public static void a(Context context, String url, Object packageName, Object offerName, Object userAgent,
            Object offerId, String place) {
        MobiOfferService.openUrl(context, url);
    }
}
