// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.formats): an app-install ad.
package com.google.android.gms.ads.formats;

/**
 * An app-install native ad: the common assets and the app's icon.
 */
public abstract class NativeAppInstallAd extends NativeAd {

    public abstract NativeAd.Image getIcon();

    /** Told when an app-install ad is loaded. */
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
