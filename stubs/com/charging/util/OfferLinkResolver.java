// Stand-in for the charging SDK's tracked-link opener (com.charging.util): opens the offer's link
// in the app that handles it; the SDK's tracking is left out.
package com.charging.util;

import android.content.Context;

import com.charging.model.MobiOfferService;

/**
 * resolve(context, url, offerId, source, deviceInfo, package, place) opens an offer's tracked link.
 */
public final class OfferLinkResolver {

    private OfferLinkResolver() {
    }

    public static void resolve(Context context, String url, String offerId, String source, Object deviceInfo,
            String packageName, String place) {
        MobiOfferService.openUrl(context, url);
    }
}
