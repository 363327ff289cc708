/*
 * Links a Picasso image request to one ad item and its icon view, so that a loaded bitmap becomes
 * the item's icon.
 */
package com.oplus.launcher;

import android.graphics.Bitmap;

import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * onBitmapLoaded stores the delivered bitmap and rebinds the icon. The other calls do nothing.
 */
final class PagedViewIconBitmapCallback implements Target {

    final AppsCustomizePagedView pagedView;
    final AdAppInfo itemInfo;
    final PagedViewIcon icon;

    PagedViewIconBitmapCallback(AppsCustomizePagedView pagedView2, AdAppInfo shortCutInfo, PagedViewIcon icon2) {
        this.pagedView = pagedView2;
        this.itemInfo = shortCutInfo;
        this.icon = icon2;
    }

    /**
     * If the load fails, the item's existing bitmap and the icon view stay as they were.
     */
    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
    
    @Override
    public final void onBitmapLoaded(Bitmap icon, Picasso.LoadedFrom from) {
        this.itemInfo.iconBitmap = icon;
        // The bitmap is stored first so that applyFromInfo reads the new image from the item.
        this.icon.applyFromInfo(this.itemInfo, this.pagedView);
    }
}
