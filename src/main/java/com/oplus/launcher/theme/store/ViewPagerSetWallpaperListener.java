/*
 * Applies the current pager page as the wallpaper. It picks the item the same way the crop
 * listener does, shows the waiting view, then starts SetWallpaperRunnable on a new thread, which
 * reads this listener's item field.
 */
package com.oplus.launcher.theme.store;

import android.view.View;

final class ViewPagerSetWallpaperListener implements View.OnClickListener {
    WallpaperItemTag item;
    final WallpaperViewPagerActivity activity;

    ViewPagerSetWallpaperListener(WallpaperViewPagerActivity wallpaperViewPagerActivity) {
        this.activity = wallpaperViewPagerActivity;
    }

    @Override
    public final void onClick(View view) {
        int currentItem = this.activity.viewPager.getCurrentItem();
        if (this.activity.isOnlineWallpaper) {
            this.item = (WallpaperItemTag) this.activity.viewPager.getChildAt(currentItem).getTag();
        } else {
            this.item = new WallpaperItemTag(this.activity);
            this.item.loaded = true;
            this.item.path = (String) this.activity.fileNames.get(currentItem);
        }
        // An online page that is still loading has loaded false, so nothing happens.
        if (this.item.loaded) {
            this.activity.setWaitingVisible(true);
            new Thread(new SetWallpaperRunnable(this)).start();
        }
    }
}
