/*
 * Click handler that switches the WallpaperTabActivity to page index 0; the local tab's listener
 * selects index 1 instead.
 */
package com.oplus.launcher.theme.store;

import android.view.View;

final class OnlineWallpapersTabClickListener implements View.OnClickListener {
    final WallpaperTabActivity activity;

    OnlineWallpapersTabClickListener(WallpaperTabActivity wallpaperTabActivity) {
        this.activity = wallpaperTabActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectPage(0);
    }
}
