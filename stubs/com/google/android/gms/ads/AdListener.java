// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the ad events listener.
package com.google.android.gms.ads;

/**
 * Ad events; each does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
