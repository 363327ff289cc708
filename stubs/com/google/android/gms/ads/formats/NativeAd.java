// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.formats): a native ad. The
// stand-in loader never delivers one.
package com.google.android.gms.ads.formats;

import android.net.Uri;

/**
 * A loaded native ad.
 */
public abstract class NativeAd {

    /** One image asset of an ad. */
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
