/*
 * Backs a grid of wallpaper thumbnails built from a list of WallpaperItem. getView first uses a
 * bitmap cached by url. Failing that, it decodes the local file into the cache, or starts a
 * WallpaperLoadTask for the url and tags the ImageView with that task. A recycled view can then
 * cancel its earlier load. Misses and out-of-memory errors fall back to the ic_images drawable.
 * clear empties and drops the list, after which getCount returns 0.
 */
package com.oplus.launcher.theme.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.launcher.o.plus.R;
import com.oplus.launcher.theme.store.config.ScreenMetrics;
import com.oplus.launcher.theme.store.download.ThemeStore;
import com.oplus.launcher.theme.store.model.WallpaperItem;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class WallpaperGridAdapter extends BaseAdapter {
    public static final String PREVIEW_NAMES[] = {
            "theme_preview1", "theme_preview", "preview", "preview1", "themepreview"
    };
    Context context;
    protected LayoutInflater inflater;
    /**
     * Decoded bitmaps keyed by item url. Only decodeThumbnail adds entries, and nothing in this
     * class removes them.
     */
    private HashMap bitmapCache;
    private int itemHeight;
    private int itemWidth;
    private int columnCount;
    private List items;

    public WallpaperGridAdapter(Context context1, List list) {
        context = context1;
        bitmapCache = new HashMap();
        items = list;
        columnCount = context.getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        // The width left after columnCount + 1 gaps of 10 dp is split evenly. For example, 1080 px
        // at density 3 with 3 columns gives (1080 - 4*10*3) / 3 = 320 px.
        itemWidth = (int) ((float) (ScreenMetrics.widthPixels - (columnCount + 1) * 10 * ScreenMetrics.density) / (float) columnCount);
        // Height is 80% of width, so a 320 px cell is 256 px tall.
        itemHeight = (int) ((float) itemWidth * 0.8F);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The cache key is the item's url, not filePath, so items that share a url share one bitmap.
     */
    private Bitmap decodeThumbnail(int position, String filePath) {
        String url = ((WallpaperItem) items.get(position)).url;
        Bitmap bitmap = (Bitmap) bitmapCache.get(url);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(filePath);
            // A file that cannot be decoded is deleted and null is returned, so getView shows the
            // placeholder.
            if (bitmap == null) {
                try {
                    (new File(filePath)).delete();
                } catch (Exception exception) {
                }
                bitmap = null;
            } else {
                bitmapCache.put(url, bitmap);
            }
        }
        return bitmap;
    }

    public final void clear() {
        inflater = null;
        WallpaperItem wallpaperitem;
        // The loop's update clause sets progress to 0 after each item's other fields are cleared.
        // selected goes back to true, its starting value.
        for (Iterator iterator = items.iterator(); iterator.hasNext(); wallpaperitem.progress = 0) {
            wallpaperitem = (WallpaperItem) iterator.next();
            wallpaperitem.title = null;
            wallpaperitem.url = null;
            wallpaperitem.filePath = null;
            wallpaperitem.thumbPath = null;
            wallpaperitem.selected = true;
        }

        items.clear();
        items = null;
    }

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return (WallpaperItem) items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            // Height is applied only to newly inflated rows, and recycled rows keep the height set
            // when they were created.
            view = inflater.inflate(R.layout.play_wallpaper_item, parent, false);
            view.getLayoutParams().height = itemHeight;
        }

        WallpaperItem wallpaperitem = (WallpaperItem) items.get(position);
        WallpaperLoadTask wallpaperloadtask;
        ImageView imageview = (ImageView) view.findViewById(R.id.wallpaperitem);
        try {
            Bitmap bitmap = (Bitmap) bitmapCache.get(wallpaperitem.url);
            if (bitmap == null) {
                // The tag holds the load task started the last time this ImageView was bound. It
                // is cancelled and detached from the view so that its result is not applied to a
                // different item.
                wallpaperloadtask = (WallpaperLoadTask) imageview.getTag();
                if (wallpaperloadtask != null) {
                    wallpaperloadtask.cancel(true);
                    wallpaperloadtask.setTarget(null);
                    imageview.setImageResource(R.drawable.ic_images);
                }
                if (ThemeStore.fileExists(wallpaperitem.filePath)) {
                    try {
                        Bitmap bitmap1 = decodeThumbnail(position, wallpaperitem.filePath);
                        if (bitmap1 == null)
                            imageview.setImageResource(R.drawable.ic_images);
                        else
                            imageview.setImageBitmap(bitmap1);
                    } catch (OutOfMemoryError outofmemoryerror) {
                        // On out-of-memory a collection is requested and the placeholder is set as
                        // background, leaving any earlier image in place.
                        System.gc();
                        imageview.setBackgroundResource(R.drawable.ic_images);
                    }
                } else if (wallpaperitem.url != null) {
                    imageview.setImageResource(R.drawable.ic_images);
                    wallpaperloadtask = new WallpaperLoadTask(this);
                    wallpaperloadtask.setTarget(imageview);
                    wallpaperloadtask.execute(new String[]{wallpaperitem.url});
                    imageview.setTag(wallpaperloadtask);
                } else {
                    imageview.setBackgroundResource(R.drawable.ic_images);
                }
            } else {
                imageview.setImageBitmap(bitmap);
            }
        } catch (OutOfMemoryError outofmemoryerror1) {
            System.gc();
            imageview.setBackgroundResource(R.drawable.ic_images);
        } catch (Exception exception) {
            imageview.setBackgroundResource(R.drawable.ic_images);
        }
        // The row's tag holds its WallpaperItem, so code holding only the view can find the item.
        view.setTag(wallpaperitem);
        return view;
    }
}
