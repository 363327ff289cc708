// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.formats): the layout that
// shows a native ad (inflated from XML), holding the views of its common assets.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout that knows which child shows the headline, body, call to action and main image.
 */
public abstract class NativeAdView extends FrameLayout {

    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View imageView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getImageView() {
        return imageView;
    }

    public void setImageView(View view) {
        imageView = view;
    }
}
