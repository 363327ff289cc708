package com.oplus.launcher;

import android.graphics.Bitmap;

/**
 * A sponsored app in the recent-apps row of the drawer: an offer (adType 104, 107 or another offer
 * type, opened by RecentAdClickListener) or a Facebook native ad (adType 102, adObject). As an
 * image target it takes the icon once it is loaded.
 */
public class AdAppInfo extends AppInfo implements com.squareup.picasso.Target {
    public int adType;
    public Object clickUrl;
    public Object offerId;
    public Object offerName;
    public Object packageName;
    public com.facebook.ads.x adObject;

    @Override
    public void onBitmapFailed(android.graphics.drawable.Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap icon, com.squareup.picasso.Picasso.LoadedFrom from) {
        iconBitmap = icon;
    }
}
