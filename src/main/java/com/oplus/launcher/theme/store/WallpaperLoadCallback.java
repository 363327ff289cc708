package com.oplus.launcher.theme.store;

import com.squareup.picasso.Callback;

/**
 * Handles the online page load: onError() shows the network error, and onSuccess() makes the item usable.
 */
final class WallpaperLoadCallback implements Callback {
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
    public final void onError() {
        this.adapter.activity.showNetworkError();
    }

    @Override
    public final void onSuccess() {
        // A cached file needs no save, so the item is usable right away.
        if (this.exists) {
            this.item.loaded = true;
            this.adapter.activity.setWaitingVisible(false);
            return;
        }
        // Otherwise the image at title is saved into the cache path. The waiting indicator stays
        // until that task has saved it.
        WallpaperSaveTask wallpaperSaveTask = new WallpaperSaveTask(this.adapter.activity);
        wallpaperSaveTask.setPath(this.adapter.activity.wallpaperItem.title);
        wallpaperSaveTask.execute(new String[]{this.path});
        wallpaperSaveTask.setItem(this.item);
    }
}
