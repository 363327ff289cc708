// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.formats): a content ad.
package com.google.android.gms.ads.formats;

/**
 * A content native ad: the common assets and the advertiser's logo.
 */
public abstract class NativeContentAd extends NativeAd {

    public abstract NativeAd.Image getLogo();

    /** Told when a content ad is loaded. */
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
