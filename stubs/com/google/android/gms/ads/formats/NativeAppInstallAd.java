// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.formats): an app-install ad.
package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * An app-install native ad's assets.
 */
public abstract class NativeAppInstallAd extends NativeAd {

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract List<NativeAd.Image> getImages();

    public abstract NativeAd.Image getIcon();

    /** Told when an app-install ad is loaded. */
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
