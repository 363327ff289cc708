/*
 * Handles taps on the wallpaper grid. Positions 0 through 3 each open the com.oplus.wallpaper
 * package through LauncherUtils.openPackage and then finish the activity. Any other position does
 * nothing.
 */
package com.oplus.wallpaper;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.oplus.launcher.util.LauncherUtils;

final class WallpaperItemClickListener implements AdapterView.OnItemClickListener {
    final KKLiveWallpaper wallpaper;

    WallpaperItemClickListener(KKLiveWallpaper kKLiveWallpaper) {
        this.wallpaper = kKLiveWallpaper;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
                LauncherUtils.openPackage((Context) this.wallpaper, "com.oplus.wallpaper");
                this.wallpaper.finish();
                return;
            default:
                return;
        }
    }
}
