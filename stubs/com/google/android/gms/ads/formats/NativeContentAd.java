// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.formats): a content ad.
package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * A content native ad's assets.
 */
public abstract class NativeContentAd extends NativeAd {

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract List<NativeAd.Image> getImages();

    public abstract NativeAd.Image getLogo();

    /** Told when a content ad is loaded. */
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
