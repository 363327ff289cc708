/*
 * Per-page state stored as a pager view's tag: the image file path and whether that page is ready
 * to crop or apply.
 */
package com.oplus.launcher.theme.store;

final class WallpaperItemTag {
    final WallpaperViewPagerActivity activity;
    public boolean loaded;
    public String path;

    WallpaperItemTag(WallpaperViewPagerActivity wallpaperViewPagerActivity) {
        this.activity = wallpaperViewPagerActivity;
        this.path = null;
        this.loaded = false;
    }
}
