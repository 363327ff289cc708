/*
 * Activity that lists wallpaper choices in a grid served by WallpaperAdapter; taps on the grid go
 * to WallpaperItemClickListener. getWallpapers builds a separate list from the parallel arrays
 * iconIds, titleIds and typeIds, with one WallpaperItem for each index. The grid itself uses
 * gridIcons and gridTitles.
 */
package com.oplus.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.launcher.o.plus.R;

import java.util.ArrayList;
import java.util.List;

public class KKLiveWallpaper extends Activity {
    private static final int[] iconIds = {R.drawable.editmode_wallpaper_sys_grid, R.drawable.editmode_wallpaper_sys_list, R.drawable.editmode_wallpaper_color, R.drawable.editmode_wallpaper_transparent};
    private static final int[] typeIds = {48, 49, 50, 54};
    private static final int[] titleIds = {R.string.wallpaper_sys_grid, R.string.wallpaper_sys_list, R.string.pref_desktop_kk_color_wallpaper_title, R.string.wallpaper_transparent};

    static final int[] gridIcons = {R.drawable.editmode_wallpaper_sys_grid};
    static final int[] gridTitles = {R.string.wallpaper_kitkat, R.string.wallpaper_blur, R.string.wallpaper_multi_pictures, R.string.wallpaper_parallax};

    /**
     * The three arrays are read at the same index, so they must keep equal lengths. iconIds sets
     * the count, which gives four items.
     */
    public static List getWallpapers() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < iconIds.length; i++) {
            WallpaperItem wallpaperItem = new WallpaperItem();
            wallpaperItem.iconRes = iconIds[i];
            wallpaperItem.titleRes = titleIds[i];
            wallpaperItem.type = typeIds[i];
            arrayList.add(wallpaperItem);
        }
        return arrayList;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wallpaper);
        // This must run before the adapter is set. WallpaperAdapter sizes its cells from
        // ScreenMetrics.density, which stays 0 until it is read, and at 0 every cell would be
        // zero-sized.
        ScreenMetrics.readMetrics(this);
        GridView gridView = (GridView) findViewById(R.id.kk_wallpaper_grid);
        gridView.setAdapter(new WallpaperAdapter(this));
        gridView.setOnItemClickListener(new WallpaperItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.b.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.b.b(this);
    }
}
