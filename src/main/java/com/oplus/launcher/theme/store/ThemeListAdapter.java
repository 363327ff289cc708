/*
 * Builds the rows of a theme list from a shared list of WallpaperData, as online rows or installed
 * rows depending on enableOnlineMode. For each entry, getView picks a preview from several
 * sources: a preview drawable inside the theme package, the package's launcher icon on a colored
 * background, a local preview file, a Picasso load from the entry's author field, or a drawable
 * bundled with this app for built-in themes. Decoded previews are kept in bitmapCache, keyed by
 * package name or by "file:" plus url, and each value is a one-slot Bitmap array that can be
 * refilled. release empties the entries and drops the list, after which getCount returns 0.
 */
package com.oplus.launcher.theme.store;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.launcher.o.plus.R;
import com.oplus.launcher.theme.store.model.WallpaperData;
import com.oplus.launcher.util.BitmapUtils;
import com.oplus.launcher.util.Paths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ThemeListAdapter extends BaseAdapter {
    /**
     * 主题预览图可能使用的资源名
     */
    public static final String[] PREVIEW_NAMES = new String[] { "theme_preview1", "theme_preview", "preview", "preview1",
            "themepreview" };
    /**
     * One of these is picked at random as the background behind icon previews. The index is
     * Math.random()*4 cast to int, so it ranges from 0 to 3 and must match the array length.
     */
    private final String[] PREVIEW_COLORS = new String[] { "#74cdff",
            "#eaf48d",
            "#fec44b",
            "#eaa3ff",
    };
    private Context context;
    /**
     * Maps a package name, or "file:" plus url, to a Bitmap[1]. The array lets a loader fill a
     * slot that is already registered.
     */
    private HashMap bitmapCache;
    /**
     * Packages whose cached preview came from their app icon rather than a preview drawable.
     * getView uses it to give a reused cached bitmap the icon styling again.
     */
    private ArrayList loadedPackages;
    protected LayoutInflater inflater;
    /**
     * This is the same list object the caller passed in, so release empties the caller's list too.
     */
    private List themes;
    private PackageManager packageManager;
    /**
     * Chooses the layout only for newly inflated rows; recycled rows keep the layout they were
     * created with.
     */
    private boolean online = false;
    /**
     * Set only when smallScreen is true; getView reads it only under the same flag.
     */
    private Resources resources;

    public ThemeListAdapter(final Context context1, final List themeList) {
        this.context = context1;
        if (ThemeTabActivity.smallScreen) {
            resources = this.context.getResources();
        }
        this.bitmapCache = new HashMap();
        this.loadedPackages = new ArrayList();
        this.themes = themeList;
        this.inflater = (LayoutInflater) context1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.packageManager = context1.getPackageManager();
    }

    /**
     * The cache key is the url of the entry at index with a "file:" prefix, not fileName, so it is
     * kept apart from package previews cached under the bare url. A file that fails to decode is
     * deleted and null is returned. The empty slot stays cached, so the next call tries again.
     */
    private Bitmap loadPreview(final int index, final String fileName) {
        String url = "file:" + ((WallpaperData) this.themes.get(index)).url;
        Bitmap[] bitmapArray = (Bitmap[]) this.bitmapCache.get(url);
        if (bitmapArray == null) {
            bitmapArray = new Bitmap[1];
            this.bitmapCache.put(url, bitmapArray);
        }
        if (bitmapArray[0] == null) {
            bitmapArray[0] = BitmapUtils.decodeSampledFile(fileName, 360, 640);
            if (bitmapArray[0] == null) {
                try {
                    // A failed delete is ignored, and null is still returned.
                    new File(fileName).delete();
                } catch (Exception e) { }
            }
        }
        return bitmapArray[0]; // 如果为空返回空
    }

    /**
     * Returns the cached or newly decoded preview for a package, or null. Built-in ids map to
     * drawables named in this app's package. Other packages are searched first for a string
     * resource theme_preview1 that names a drawable, then for the names in PREVIEW_NAMES. When the
     * package is not found, this adapter's own context is used in its place.
     */
    private Bitmap loadPackagePreview(final String packageName) {
        Bitmap bitmap = null;
        Context themeContext = null;
        Bitmap[] bitmapArray = (Bitmap[]) this.bitmapCache.get(packageName);
        // A cached non-null bitmap skips every lookup. Otherwise a fresh one-slot array replaces
        // the cache entry, including an empty slot left by an earlier call.
        if (bitmapArray == null || bitmapArray[0] == null) {
            // themes is null after release, and then nothing is loaded.
            if (this.themes == null) {
                return null;
            }
            try {
                themeContext = this.context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                themeContext = this.context;
            }
            if (themeContext == null) {
                return null;
            } else {
                bitmapArray = new Bitmap[1];
                this.bitmapCache.put(packageName, bitmapArray);
            }
        }
        if (bitmapArray[0] == null) {
            Resources tmpResources = themeContext.getResources();
            int identifier = 0;
            if (packageName.equals("native")) { // 系统主题
                identifier = tmpResources.getIdentifier("theme_preview_native", "drawable", this.context.getPackageName());
            } else if (packageName.equals("com.oplus.launcher.androidL")) { // Android
                // L
                identifier = tmpResources.getIdentifier("theme_preview_android_l", "drawable", this.context.getPackageName());
            } else if (packageName.equals("com.oplus.launcher.androidN_1")) { // Android
                // N 1
                identifier = tmpResources.getIdentifier("theme_preview_android_n_1", "drawable", this.context.getPackageName());
            } else if (packageName.equals("com.oplus.launcher.androidS8")) { // Android
                // S8
                identifier = tmpResources.getIdentifier("theme_preview_android_n_1", "drawable", this.context.getPackageName());
            } else if (packageName.equals("com.oplus.launcher.androidS8.unity")) { // Android
                // S8
                identifier = tmpResources.getIdentifier("theme_preview_android_n_1", "drawable", this.context.getPackageName());
            } else if (packageName.equals("com.oplus.launcher.colortheme")) { // 色彩
                identifier = tmpResources.getIdentifier("theme_preview_color", "drawable", this.context.getPackageName());
            } else {
                Resources systemMindResource = themeContext.getResources();
                // A theme package may name its preview drawable in this string resource. The
                // string's value is then looked up as a drawable name in the same package.
                identifier = systemMindResource.getIdentifier("theme_preview1", "string", themeContext.getPackageName());
                if (identifier > 0) {
                    identifier = systemMindResource.getIdentifier(systemMindResource.getString(identifier), "drawable",
                            themeContext.getPackageName());
                }
                // If the string is missing or names no drawable, the fixed names are tried in
                // array order, and the first match wins.
                if (identifier == 0) {
                    for (int i = 0; i < PREVIEW_NAMES.length; i++) {
                        identifier = systemMindResource.getIdentifier(PREVIEW_NAMES[i], "drawable", themeContext.getPackageName());
                        if (identifier > 0) {
                            break;
                        }
                    }
                }
            }
            // With no preview found, null is returned and the fresh empty slot stays cached, so
            // the next call searches again.
            if (identifier == 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding takes two passes. The first reads only the bounds, from which
            // BitmapUtils.computeSampleScale derives inSampleSize, and the second decodes with
            // that sample size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(tmpResources, identifier, options);
            options.inSampleSize = (int) BitmapUtils.computeSampleScale(options);
            options.inJustDecodeBounds = false;
            bitmapArray[0] = BitmapFactory.decodeResource(tmpResources, identifier, options);
        }
        bitmap = bitmapArray[0];
        return bitmap;
    }

    public final void enableOnlineMode() {
        this.online = true;
    }

    /**
     * Clears each entry's fields and the list itself, then drops the list and the context and
     * inflater. After this, getCount returns 0, but getItem and getView must not be called.
     */
    public final void release() {
        this.context = null;
        this.inflater = null;
        Iterator iterator = this.themes.iterator();
        while (iterator.hasNext()) {
            WallpaperData data = (WallpaperData) iterator.next();
            data.title = null;
            data.url = null;
            data.path = null;
            data.downloaded = false;
            data.state = 0;
        }
        themes.clear();
        themes = null;
    }

    @Override
    public final int getCount() {
        return this.themes != null ? this.themes.size() : 0;
    }

    @Override
    public final Object getItem(final int arg0) {
        return this.themes.get(arg0);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View theme, final ViewGroup parent) {
        // A row is inflated only when there is no view to recycle, and small screens then resize
        // its image zone from dimens. Recycled rows keep their layout and size.
        if (theme == null) {
            if (this.online) {
                theme = this.inflater.inflate(R.layout.theme_list_themeonline_item, parent, false);
                if (ThemeTabActivity.smallScreen) {
                    FrameLayout imageZone = theme.findViewById(R.id.image_zone);
                    ViewGroup.LayoutParams lp = imageZone.getLayoutParams();
                    lp.width = resources.getDimensionPixelSize(R.dimen.theme_list_themeonline_img_widget_small);
                    lp.height = resources.getDimensionPixelSize(R.dimen.theme_list_themeonline_img_height_small);
                    imageZone.setLayoutParams(lp);
                }
            } else {
                theme = this.inflater.inflate(R.layout.theme_list_item, parent, false);
                if (ThemeTabActivity.smallScreen) {
                    FrameLayout imageZone = theme.findViewById(R.id.image_zone);
                    ViewGroup.LayoutParams lp = imageZone.getLayoutParams();
                    lp.width = resources.getDimensionPixelSize(R.dimen.theme_list_img_widget_small);
                    lp.height = resources.getDimensionPixelSize(R.dimen.theme_list_img_height_small);
                    imageZone.setLayoutParams(lp);
                }
            }
        }
        WallpaperData mind = (WallpaperData) this.themes.get(position);
        TextView textView = theme.findViewById(R.id.theme_name);
        ImageView previewImage = theme.findViewById(R.id.image_view);
        ImageView appliedImage = theme.findViewById(R.id.apply_icon);
        try {
            if (previewImage.getBackground() != null) {
                // 由于存在为主题预览图设置background的case, 因此每次需要先置空background
                previewImage.setBackground(null);
            }
            // For entries not marked free, the package's own preview is tried first. If it is
            // null, the package's launcher icon is shown instead, and when the icon is a
            // BitmapDrawable it is cached under the url and recorded in loadedPackages.
            if (!mind.free) {
                Bitmap systemBmp = this.loadPackagePreview(mind.url);
                if (systemBmp != null) {
                    // A cached bitmap that came from the app icon gets the same centered, colored
                    // styling as when it was first shown, with a color picked again at random.
                    if (this.loadedPackages.contains(mind.url)) {
                        previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        previewImage.setBackgroundColor(Color.parseColor(this.PREVIEW_COLORS[(int) (Math.random() * 4)]));
                    }
                    previewImage.setImageBitmap(systemBmp);
                } else {
                    if (packageManager != null) {
                        try {
                            // For a package that is not installed, this throws
                            // NameNotFoundException, the trace is printed and no image is set at
                            // this step.
                            ApplicationInfo applicationInfo = packageManager.getPackageInfo(mind.url, 0).applicationInfo;
                            if (applicationInfo != null) {
                                Drawable d = applicationInfo.loadIcon(packageManager);
                                if (d != null) {
                                    previewImage.setBackgroundColor(Color.parseColor(this.PREVIEW_COLORS[(int) (Math.random() * 4)]));
                                    previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    previewImage.setImageDrawable(d);
                                    if (d instanceof BitmapDrawable) {
                                        bitmapCache.put(mind.url, new Bitmap[] { ((BitmapDrawable) d).getBitmap() });
                                        loadedPackages.add(mind.url);
                                    }
                                } else {
                                    previewImage.setImageResource(R.color.default_list_background_color);
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        previewImage.setImageResource(R.color.default_list_background_color);
                    }
                }
            }
            // A readable local preview file replaces whatever the package step set, for non-free
            // entries only. A file that fails to decode is deleted, and the row shows the default
            // background.
            if (Paths.fileExists(mind.path) && !mind.free) {
                try {
                    Bitmap bitmap = loadPreview(position, mind.path);
                    if (bitmap == null) {
                        previewImage.setImageResource(R.color.default_list_background_color);
                        Paths.deleteFile(mind.path);
                    } else {
                        previewImage.setImageDrawable(new BitmapDrawable(bitmap));
                    }
                } catch (OutOfMemoryError e) {
                    // 捕获内存溢出异常
                    System.gc();
                    previewImage.setImageResource(R.color.default_list_background_color);
                }
            } else {
                // Free entries, and entries without a local file, reach this branch. A non-null
                // author is loaded by Picasso as the image source, with the default color as
                // placeholder.
                if (mind.author != null) {
                    Picasso.with(this.context).load(mind.author).placeholder(R.color.default_list_background_color).into(previewImage);
                } else {
                    // With no author, only the six built-in urls get a bundled drawable. Any other
                    // url keeps the image set earlier in this call.
                    if (mind.url.equals("native")) {
                        int resNativeId = this.context.getResources().getIdentifier("theme_preview_native", "drawable",
                                this.context.getPackageName());
                        Picasso.with(this.context).load(resNativeId).placeholder(R.color.default_list_background_color).into(previewImage);
                    } else if (mind.url.equals("com.oplus.launcher.androidL")) { // Android L风格主题
                        int resNativeId = this.context.getResources().getIdentifier("theme_preview_android_l", "drawable",
                                this.context.getPackageName());
                        Picasso.with(this.context).load(resNativeId).placeholder(R.color.default_list_background_color).into(previewImage);
                    } else if (mind.url.equals("com.oplus.launcher.androidN_1")) { // N 1 风格主题
                        int resNativeId = this.context.getResources().getIdentifier("theme_preview_android_n_1", "drawable",
                                this.context.getPackageName());
                        Picasso.with(this.context).load(resNativeId).placeholder(R.color.default_list_background_color).into(previewImage);
                    } else if (mind.url.equals("com.oplus.launcher.androidS8")) { // S8 风格主题
                        int resNativeId = this.context.getResources().getIdentifier("theme_preview_s8", "drawable",
                                this.context.getPackageName());
                        Picasso.with(this.context).load(resNativeId).placeholder(R.color.default_list_background_color).into(previewImage);
                    } else if (mind.url.equals("com.oplus.launcher.androidS8.unity")) { // ANDROID_S8_UNITY风格主题
                        int resNativeId = this.context.getResources().getIdentifier("theme_preview_s8_unity", "drawable",
                                this.context.getPackageName());
                        Picasso.with(this.context).load(resNativeId).placeholder(R.color.default_list_background_color).into(previewImage);
                    } else if (mind.url.equals("com.oplus.launcher.colortheme")) { // 色彩风格主题
                        int resNativeId = this.context.getResources().getIdentifier("theme_preview_color", "drawable",
                                this.context.getPackageName());
                        Picasso.with(this.context).load(resNativeId).placeholder(R.color.default_list_background_color).into(previewImage);
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            // 捕获OOM
            System.gc();
            previewImage.setImageResource(R.color.default_list_background_color);
        } catch (Exception e) {
            previewImage.setImageResource(R.color.default_list_background_color);
        }

        textView.setText(mind.title);

        // 显示New / Hot状态
        int state = mind.state;
        View newIcon = theme.findViewById(R.id.new_icon);
        View hotIcon = theme.findViewById(R.id.hot_icon);
        // State 1 shows the new badge, 2 shows the hot badge, and any other value hides both.
        switch (state) {
        case 1:
            newIcon.setVisibility(View.VISIBLE);
            hotIcon.setVisibility(View.GONE);
            break;
        case 2:
            newIcon.setVisibility(View.GONE);
            hotIcon.setVisibility(View.VISIBLE);
            break;
        default:
            newIcon.setVisibility(View.GONE);
            hotIcon.setVisibility(View.GONE);
        }
        // The tag is set on every bind, so a recycled row always carries the url of the entry it
        // now shows.
        theme.setTag(mind.url);
        // downloaded is the flag that ApplyThemeRunnable sets on the newly applied entry and
        // clears on the previous one. Here it toggles the applied icon.
        if (mind.downloaded) {
            appliedImage.setVisibility(View.VISIBLE);
            appliedImage.setImageResource(R.drawable.theme_apply_icon);
        } else {
            appliedImage.setVisibility(View.GONE);
        }
        return theme;
    }
}
