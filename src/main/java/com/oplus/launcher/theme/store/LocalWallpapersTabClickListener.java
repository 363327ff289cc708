/*
 * Click handler that switches the WallpaperTabActivity to page index 1; the online tab's listener
 * selects index 0 instead.
 */
package com.oplus.launcher.theme.store;

import android.view.View;

final class LocalWallpapersTabClickListener implements View.OnClickListener {
    final WallpaperTabActivity activity;

    LocalWallpapersTabClickListener(WallpaperTabActivity wallpaperTabActivity) {
        this.activity = wallpaperTabActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectPage(1);
    }
}
