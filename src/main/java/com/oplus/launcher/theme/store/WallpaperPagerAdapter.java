package com.oplus.launcher.theme.store;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.launcher.o.plus.R;
import com.oplus.launcher.theme.store.config.ScreenMetrics;
import com.oplus.launcher.theme.store.download.ThemeStore;
import com.oplus.photoview.PhotoView;

import java.io.File;

/**
 * Online mode always has exactly one page, for wallpaperItem. Local mode has one page per
 * fileNames entry, and zero when that list is null.
 */
final class WallpaperPagerAdapter extends PagerAdapter {
    final WallpaperViewPagerActivity activity;

    WallpaperPagerAdapter(WallpaperViewPagerActivity wallpaperViewPagerActivity) {
        this.activity = wallpaperViewPagerActivity;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        int i = 0;
        if (this.activity.isOnlineWallpaper) {
            return 1;
        }
        if (this.activity.fileNames != null) {
            i = this.activity.fileNames.size();
        }
        return i;
    }

    @Override
    public final int getItemPosition(Object obj) {
        // POSITION_NONE (-2) makes the pager rebuild every page on notifyDataSetChanged.
        return -2;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Context activity;
        // The activity is used as the context when the container is null or gives none.
        Context context = viewGroup != null ? viewGroup.getContext() : null;
        if (context == null) {
            activity = this.activity;
        } else {
            activity = context;
        }
        PhotoView photoView = new PhotoView(activity);
        // Each page gets a fresh tag, starting unloaded, which the set and crop listeners read.
        WallpaperItemTag wallpaperItemTag2 = new WallpaperItemTag(this.activity);
        photoView.setTag(wallpaperItemTag2);
        if (this.activity.isOnlineWallpaper) {
            Uri parse = Uri.parse(this.activity.wallpaperItem.title);
            String cachePath = ThemeStore.getCachePath(parse);
            // Below a deviceMemory of 1000000, pages are decoded directly with BitmapFactory. At
            // or above it, they go through Picasso.
            if (ScreenMetrics.totalMemory < 1000000) {
                // The local preview file is shown at once while WallpaperPageLoadTask fetches the
                // full image into cachePath.
                photoView.setImageBitmap(BitmapFactory.decodeFile(this.activity.wallpaperItem.filePath));
                WallpaperPageLoadTask wallpaperPageLoadTask = new WallpaperPageLoadTask(this.activity);
                wallpaperPageLoadTask.setImageView(photoView);
                wallpaperPageLoadTask.execute(new String[]{cachePath});
            } else {
                // An existing cache file is loaded instead of the remote URI, and the callback
                // then skips the download.
                boolean exists = new File(cachePath).exists();
                if (exists) {
                    parse = Uri.fromFile(new File(cachePath));
                }
                // The path is set before loading, so set and crop use the cache file once the item
                // is marked loaded.
                wallpaperItemTag2.path = cachePath;
                WallpaperLoadCallback wallpaperLoadCallback = new WallpaperLoadCallback(this, exists, cachePath, wallpaperItemTag2);
                Drawable createFromPath = BitmapDrawable.createFromPath(this.activity.wallpaperItem.filePath);
                if (this.activity.wallpaperItem.thumbPath != null) {
                    ((TextView) this.activity.findViewById(R.id.description)).setText(this.activity.wallpaperItem.thumbPath);
                }
                RequestCreator requestCreator = Picasso.with(viewGroup.getContext()).load(parse);
                // The preview file is the placeholder. The launcher icon is used when the preview
                // cannot be read.
                if (createFromPath == null) {
                    requestCreator.placeholder(R.mipmap.ic_launcher_application);
                } else {
                    requestCreator.placeholder(createFromPath);
                }
                requestCreator.into(photoView, wallpaperLoadCallback);
            }
        } else {
            // Local files are already on disk, so their tag is loaded from the start.
            wallpaperItemTag2.path = (String) this.activity.fileNames.get(i);
            wallpaperItemTag2.loaded = true;
            if (ScreenMetrics.totalMemory < 1000000) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(wallpaperItemTag2.path, options);
                int i2 = options.outWidth;
                int i3 = options.outHeight;
                // Uses the integer ratio to the screen size, so 2160x3840 on 1080x1920 gives 2.
                // Images within the screen bounds use 1.
                int max = (i2 > ScreenMetrics.widthPixels || i3 > ScreenMetrics.heightPixels) ? Math.max(i2 / ScreenMetrics.widthPixels, i3 / ScreenMetrics.heightPixels) : 1;
                options.inSampleSize = max;
                options.inJustDecodeBounds = false;
                photoView.setImageBitmap(BitmapFactory.decodeFile(wallpaperItemTag2.path, options));
            } else {
                Picasso.with(viewGroup.getContext()).load(Uri.fromFile(new File(wallpaperItemTag2.path))).placeholder(R.mipmap.ic_launcher_application).into(photoView);
            }
        }
        // -1, -1 is MATCH_PARENT for both width and height.
        viewGroup.addView(photoView, -1, -1);
        return photoView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Pages are keyed by the view itself, which instantiateItem returns as the page object.
        return view == obj;
    }
}
