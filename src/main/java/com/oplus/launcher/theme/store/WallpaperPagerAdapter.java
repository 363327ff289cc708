/*
 * Supplies the pages of the wallpaper viewer; each page is a PhotoView tagged with a fresh
 * WallpaperItemTag that the crop and set-wallpaper listeners read. Online mode has one page for
 * wallpaperItem. Its full image is cached at ThemeStore.getCachePath of the title URI, and a
 * preview from wallpaperItem.filePath shows first. Local mode has one page per entry of fileNames.
 */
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

final class WallpaperPagerAdapter extends PagerAdapter {
    final WallpaperViewPagerActivity activity;

    WallpaperPagerAdapter(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        int count = 0;
        if (this.activity.isOnlineWallpaper) {
            return 1;
        }
        if (this.activity.fileNames != null) {
            count = this.activity.fileNames.size();
        }
        return count;
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is POSITION_NONE, so every notifyDataSetChanged, such as the one from the refresh
        // button, destroys and rebuilds all pages.
        return -2;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Context pageContext;
        // Uses the activity as context when there is no container or the container gives no
        // context.
        Context containerContext = container != null ? container.getContext() : null;
        if (containerContext == null) {
            pageContext = this.activity;
        } else {
            pageContext = containerContext;
        }
        PhotoView photoView = new PhotoView(pageContext);
        WallpaperItemTag tag = new WallpaperItemTag(this.activity);
        photoView.setTag(tag);
        if (this.activity.isOnlineWallpaper) {
            Uri uri = Uri.parse(this.activity.wallpaperItem.title);
            String cachePath = ThemeStore.getCachePath(uri);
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
                // If the cache file already exists, Picasso loads it from disk and the callback
                // marks the tag loaded at once. Otherwise the remote URI is loaded, and the
                // callback starts a WallpaperSaveTask to fill the cache.
                boolean exists = new File(cachePath).exists();
                if (exists) {
                    uri = Uri.fromFile(new File(cachePath));
                }
                tag.path = cachePath;
                WallpaperLoadCallback wallpaperLoadCallback = new WallpaperLoadCallback(this, exists, cachePath, tag);
                // createFromPath yields null when the preview file cannot be decoded, and the
                // launcher icon then serves as the placeholder.
                Drawable previewDrawable = BitmapDrawable.createFromPath(this.activity.wallpaperItem.filePath);
                if (this.activity.wallpaperItem.thumbPath != null) {
                    ((TextView) this.activity.findViewById(R.id.description)).setText(this.activity.wallpaperItem.thumbPath);
                }
                RequestCreator requestCreator = Picasso.with(container.getContext()).load(uri);
                if (previewDrawable == null) {
                    requestCreator.placeholder(R.mipmap.ic_launcher_application);
                } else {
                    requestCreator.placeholder(previewDrawable);
                }
                requestCreator.into(photoView, wallpaperLoadCallback);
            }
        } else {
            // Local pages need no download, so they can be cropped or applied as soon as they
            // exist.
            tag.path = (String) this.activity.fileNames.get(position);
            tag.loaded = true;
            // Local pages follow the same memory threshold. The direct decode is sampled by screen
            // size, so a 3240x2160 file on a 1080x1920 screen gives max(3, 1) = 3.
            if (ScreenMetrics.totalMemory < 1000000) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(tag.path, options);
                int width = options.outWidth;
                int height = options.outHeight;
                int sampleSize = (width > ScreenMetrics.widthPixels || height > ScreenMetrics.heightPixels) ? Math.max(width / ScreenMetrics.widthPixels, height / ScreenMetrics.heightPixels) : 1;
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                photoView.setImageBitmap(BitmapFactory.decodeFile(tag.path, options));
            } else {
                Picasso.with(container.getContext()).load(Uri.fromFile(new File(tag.path))).placeholder(R.mipmap.ic_launcher_application).into(photoView);
            }
        }
        // -1 for both sizes is MATCH_PARENT, so the page fills the pager.
        container.addView(photoView, -1, -1);
        return photoView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key object and the view are the
        // same.
        return view == object;
    }
}
