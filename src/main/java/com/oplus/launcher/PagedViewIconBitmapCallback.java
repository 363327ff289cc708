package com.oplus.launcher;

import android.graphics.Bitmap;

import com.a.a.bg;

/**
 * a(Bitmap) stores the delivered bitmap and rebinds the icon. a() does nothing.
 */
final class PagedViewIconBitmapCallback implements bg {

    final AppsCustomizePagedView pagedView;
    final AdAppInfo itemInfo;
    final PagedViewIcon icon;

    PagedViewIconBitmapCallback(AppsCustomizePagedView pagedView2, AdAppInfo shortCutInfo, PagedViewIcon icon2) {
        this.pagedView = pagedView2;
        this.itemInfo = shortCutInfo;
        this.icon = icon2;
    }

    @Override
    public final void a() {
    }
    
    @Override
    public final void a(Bitmap icon) {
        // The bitmap is stored first, so the info passed to applyFromInfo already carries it.
        this.itemInfo.iconBitmap = icon;
        this.icon.applyFromInfo(this.itemInfo, this.pagedView);
    }
}
