// Stand-in for the charging SDK's offer click handling (com.charging.util): opens the offer's link
// in the app that handles it; the SDK's tracking is left out.
package com.charging.util;

import android.content.Context;

import com.charging.model.MobiOfferService;

/**
 * openOffer(context, url, campaign, package, userAgent, offerId, place) opens the offer's link.
 */
public final class AdClickUtils {

    private AdClickUtils() {
    }

    public static void openOffer(Object context, String url, String campaignId, Object packageName,
            Object userAgent, Object offerId, String place) {
        MobiOfferService.openUrl((Context) context, url);
    }
}
