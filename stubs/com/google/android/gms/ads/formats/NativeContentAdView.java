// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.formats): the layout that
// shows a content ad (inflated from XML).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A NativeAdView that also knows the logo view, and the ad it shows.
 */
public class NativeContentAdView extends NativeAdView {

    private View logoView;
    private NativeContentAd nativeAd;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getLogoView() {
        return logoView;
    }

    public void setLogoView(View view) {
        logoView = view;
    }

    public void setNativeAd(NativeContentAd ad) {
        nativeAd = ad;
    }
}
