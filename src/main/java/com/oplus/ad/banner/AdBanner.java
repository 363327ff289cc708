package com.oplus.ad.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The ad banner area of the settings screen. It stays hidden while it has no ad
 * (AdBannerHelper.refreshBanner).
 */
public class AdBanner extends FrameLayout {

    public AdBanner(Context context) {
        super(context);
    }

    public AdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
