/*
 * Rebuilds all pages on click. The adapter's getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged makes the ViewPager recreate each page and restart its loading.
 */
package com.oplus.launcher.theme.store;

import android.view.View;

final class ViewPagerRefreshListener implements View.OnClickListener {
    final WallpaperViewPagerActivity activity;

    ViewPagerRefreshListener(WallpaperViewPagerActivity wallpaperViewPagerActivity) {
        this.activity = wallpaperViewPagerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.pagerAdapter.notifyDataSetChanged();
    }
}
