/*
 * Grid adapter for KKLiveWallpaper. It takes its cell count and icons from the static gridIcons
 * array and each title from gridTitles at the same index. Cell and icon sizes are given in dp and
 * converted to pixels with ScreenMetrics.density.
 */
package com.oplus.wallpaper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.launcher.o.plus.R;

public final class WallpaperAdapter extends BaseAdapter {
    final KKLiveWallpaper wallpaper;

    public WallpaperAdapter(KKLiveWallpaper kKLiveWallpaper) {
        this.wallpaper = kKLiveWallpaper;
    }

    @Override
    public final int getCount() {
        return KKLiveWallpaper.gridIcons.length;
    }

    @Override
    public final Object getItem(int i) {
        // Returns the drawable resource id boxed as an Integer, not a WallpaperItem.
        return KKLiveWallpaper.gridIcons[i];
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Layout is set only on inflation; the icon and title are set for every view, reused or not.
        if (view == null) {
            View inflate = View.inflate(this.wallpaper, R.layout.wallpaper_item, null);
            view = inflate;
            // Example: at density 2.0 a cell is 260 by 210 pixels and its icon is 180 by 180; the
            // int casts drop any fraction.
            view.setLayoutParams(new AbsListView.LayoutParams((int) (ScreenMetrics.density * 130.0f), (int) (ScreenMetrics.density * 105.0f)));
            ImageView imageView = (ImageView) view.findViewById(R.id.kk_wallpaper_icon);
            imageView.setLayoutParams(new LinearLayout.LayoutParams((int) (ScreenMetrics.density * 90.0f), (int) (ScreenMetrics.density * 90.0f)));
        }
        ((ImageView) view.findViewById(R.id.kk_wallpaper_icon)).setImageResource(KKLiveWallpaper.gridIcons[i]);
        ((TextView) view.findViewById(R.id.kk_wallpaper_name)).setText(KKLiveWallpaper.gridTitles[i]);
        return view;
    }
}
