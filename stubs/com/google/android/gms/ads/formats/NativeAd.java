// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.formats): a native ad. The
// stand-in loader never delivers one.
package com.google.android.gms.ads.formats;

import android.net.Uri;

import java.util.List;

/**
 * A loaded native ad and its common assets.
 */
public abstract class NativeAd {

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract List<Image> getImages();

    /** One image asset of an ad. */
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
