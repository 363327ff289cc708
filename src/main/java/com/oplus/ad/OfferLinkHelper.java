package com.oplus.ad;

import android.view.View;

/**
 * Makes an offers row open its offer's link (the ad data) through
 * AdAppRecommendActivity.openOffer, which follows the redirects first.
 */
final class OfferLinkHelper {
    final AdAppRecommendActivity activity;

    OfferLinkHelper(AdAppRecommendActivity activity) {
        this.activity = activity;
    }

    void registerView(View row, final Object adData) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openOffer(String.valueOf(adData), "apppick");
            }
        });
    }
}
