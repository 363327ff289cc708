/*
 * Click handler that closes the WallpaperViewPagerActivity with finish, without setting a result,
 * unlike SetWallpaperRunnable.
 */
package com.oplus.launcher.theme.store;

import android.view.View;

final class ViewPagerCloseListener implements View.OnClickListener {
    final WallpaperViewPagerActivity activity;

    ViewPagerCloseListener(WallpaperViewPagerActivity wallpaperViewPagerActivity) {
        this.activity = wallpaperViewPagerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
