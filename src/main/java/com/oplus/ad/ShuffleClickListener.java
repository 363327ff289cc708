package com.oplus.ad;

import android.view.View;

/**
 * Resets each ad slot that exists, then clears and reloads. Either slot may still be null.
 */
final class ShuffleClickListener implements View.OnClickListener {
    final ShuffleActivity activity;

    ShuffleClickListener(ShuffleActivity shuffleActivity) {
        this.activity = shuffleActivity;
    }

    @Override
    public final void onClick(View view){
        if (this.activity.primaryAd != null) {
            this.activity.primaryAd.reset();
        }
        if (this.activity.secondaryAd != null) {
            this.activity.secondaryAd.reset();
        }
        this.activity.resetAds();
        this.activity.loadAds();
    }
}
