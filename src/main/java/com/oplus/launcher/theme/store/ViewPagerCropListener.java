/*
 * Opens WallpaperCropperActivity with request code 1 for the pager's current page. Online mode
 * reads the WallpaperItemTag on the page view. Local mode builds a loaded tag from fileNames at
 * the current index and ignores an index beyond the list.
 */
package com.oplus.launcher.theme.store;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class ViewPagerCropListener implements View.OnClickListener {
    WallpaperItemTag item;
    final WallpaperViewPagerActivity activity;

    ViewPagerCropListener(WallpaperViewPagerActivity wallpaperViewPagerActivity) {
        this.activity = wallpaperViewPagerActivity;
    }

    @Override
    public final void onClick(View view) {
        int currentItem = this.activity.viewPager.getCurrentItem();
        if (this.activity.isOnlineWallpaper) {
            // The online adapter has a single page, so index 0 names the only child.
            this.item = (WallpaperItemTag) this.activity.viewPager.getChildAt(currentItem).getTag();
        } else {
            this.item = new WallpaperItemTag(this.activity);
            this.item.loaded = true;
            if (currentItem >= this.activity.fileNames.size()) {
                return;
            }
            this.item.path = (String) this.activity.fileNames.get(currentItem);
        }
        // An online page that is still loading has loaded false, so the tap is ignored.
        if (this.item != null && this.item.loaded) {
            Intent intent = new Intent(this.activity, WallpaperCropperActivity.class);
            intent.setData(Uri.fromFile(new File(this.item.path)));
            this.activity.startActivityForResult(intent, 1);
        }
    }
}
