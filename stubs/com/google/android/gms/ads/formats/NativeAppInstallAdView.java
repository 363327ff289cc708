// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.formats): the layout that
// shows an app-install ad (inflated from XML).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A NativeAdView that also knows the icon view, and the ad it shows.
 */
public class NativeAppInstallAdView extends NativeAdView {

    private View iconView;
    private NativeAppInstallAd nativeAd;

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setNativeAd(NativeAppInstallAd ad) {
        nativeAd = ad;
    }
}
