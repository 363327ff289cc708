/*
 * Feeds a grid of the local wallpaper files held by WallpaperLocalView. Position 0 is an extra
 * cell using the choose layout and shows no image. A position p above 0 shows wallpaperFiles[p -
 * 1], loaded by Picasso at the cell size, and its view is tagged with the file name minus ".png".
 */
package com.oplus.launcher.theme.store;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.launcher.o.plus.R;
import com.oplus.launcher.theme.store.config.ScreenMetrics;

import java.io.File;

final class WallpaperLocalAdapter extends BaseAdapter {
    final WallpaperLocalView localView;
    int columnCount;
    int itemWidth;
    int itemHeight;

    WallpaperLocalAdapter(WallpaperLocalView localView) {
        this.localView = localView;
        this.columnCount = this.localView.getContext().getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        // Cell width is the screen width less (columnCount + 1) gaps of 10 dp, split across the
        // columns. With 1080 px, 3 columns and density 3, (1080 - 40 * 3) / 3 gives 320 px wide,
        // and 0.8 of that gives 256 px high.
        this.itemWidth = ((int) ((((float) ScreenMetrics.widthPixels) - ((float) ((this.columnCount + 1) * 10)) * ScreenMetrics.density) / ((float) this.columnCount)));
        this.itemHeight = ((int) (((float) this.itemWidth) * 0.8f));
    }

    /**
     * Returns false for position 0 or when the view has no wallpaperitem image, which tells
     * getView that this view cannot show a file.
     */
    private boolean bindImage(View view, int position) {
        if (position != 0) {
            ImageView imageView = (ImageView) view.findViewById(R.id.wallpaperitem);
            if (imageView != null) {
                Picasso.with(this.localView.activity).load(Uri.fromFile(new File((String) this.localView.wallpaperFiles.get(position - 1)))).resize(this.itemWidth, this.itemHeight).centerCrop().placeholder(this.localView.selectedDrawable).into(imageView);
                view.setTag(new File((String) this.localView.wallpaperFiles.get(position - 1)).getName().replace(".png", ""));
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getCount() {
        // One more than the file count, for the leading cell, so an empty list still yields that
        // cell.
        return this.localView.wallpaperFiles.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        if (convertView == null) {
            if (position == 0) {
                itemView = LayoutInflater.from(this.localView.activity).inflate(R.layout.play_wallpaper_choose_item, parent, false);
            } else {
                itemView = LayoutInflater.from(this.localView.activity).inflate(R.layout.play_wallpaper_item, parent, false);
            }
            // Each newly inflated cell gets the fixed height; recycled views already carry it.
            itemView.getLayoutParams().height = this.itemHeight;
        } else {
            itemView = convertView;
        }
        // A recycled view from the first-cell layout fails to bind for position > 0. A fresh item
        // view is then inflated and bound instead.
        if (bindImage(itemView, position) || position == 0) {
            return itemView;
        }
        View freshView = LayoutInflater.from(this.localView.activity).inflate(R.layout.play_wallpaper_item, parent, false);
        freshView.getLayoutParams().height = this.itemHeight;
        bindImage(freshView, position);
        return freshView;
    }
}
