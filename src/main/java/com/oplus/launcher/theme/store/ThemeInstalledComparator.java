/*
 * Orders WallpaperData by ascending timestamp. Timestamps 5 and 9 compare as -1, so 5 sorts first,
 * and equal timestamps give 0. A ClassCastException follows if either argument is not a
 * WallpaperData.
 */
package com.oplus.launcher.theme.store;

import com.oplus.launcher.theme.store.model.WallpaperData;

import java.util.Comparator;

final class ThemeInstalledComparator implements Comparator {
    final ThemeInstalledView view;

    ThemeInstalledComparator(ThemeInstalledView themeInstalledView) {
        this.view = themeInstalledView;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        WallpaperData wallpaperData = (WallpaperData) obj;
        WallpaperData wallpaperData2 = (WallpaperData) obj2;
        return wallpaperData.timestamp > wallpaperData2.timestamp ? 1 : wallpaperData.timestamp == wallpaperData2.timestamp ? 0 : -1;
    }
}
