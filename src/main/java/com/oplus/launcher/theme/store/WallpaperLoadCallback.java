package com.oplus.launcher.theme.store;

import com.a.a.m;

/**
 * Handles the online page load: a() shows the network error, and b() makes the item usable.
 */
final class WallpaperLoadCallback implements m {
    final WallpaperPagerAdapter adapter;
    final boolean exists;
    final WallpaperItemTag item;
    final String path;

    WallpaperLoadCallback(WallpaperPagerAdapter wallpaperPagerAdapter, boolean z, String str, WallpaperItemTag wallpaperItemTag) {
        this.adapter = wallpaperPagerAdapter;
        this.exists = z;
        this.path = str;
        this.item = wallpaperItemTag;
    }

    @Override
    public final void a() {
        this.adapter.activity.showNetworkError();
    }

    @Override
    public final void b() {
        // A cached file needs no save, so the item is usable right away.
        if (this.exists) {
            this.item.loaded = true;
            this.adapter.activity.setWaitingVisible(false);
            return;
        }
        // Otherwise the image at title is saved into the cache path. The waiting indicator stays
        // until that task finishes.
        WallpaperSaveTask wallpaperSaveTask = new WallpaperSaveTask(this.adapter.activity, (byte) 0);
        wallpaperSaveTask.setPath(this.adapter.activity.wallpaperItem.title);
        wallpaperSaveTask.execute(new String[]{this.path});
        wallpaperSaveTask.setItem(this.item);
    }
}
