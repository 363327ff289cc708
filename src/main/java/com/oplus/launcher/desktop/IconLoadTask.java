/*
 * Loads app icons for an item view off the main thread, then puts them into its image views. The
 * constructor resolves the view's Resources for packageName when they are not set yet.
 * doInBackground waits on the view's iconLock while loadingIcons is set. It then turns each key, a
 * drawable resource id written as decimal text, into a bitmap, reusing a weakly held cached bitmap
 * while it is still alive. onPostExecute runs on the UI thread and pairs imageViews with keys by
 * index. State read and written here (resources, iconCache, iconLock, loadingIcons) lives on the
 * item view, not on the task.
 */
package com.oplus.launcher.desktop;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.ImageView;

import com.launcher.o.plus.R;
import com.oplus.launcher.IconUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

final class IconLoadTask extends AsyncTask {
    int loading;
    ArrayList imageViews;
    ArrayList keys;
    String packageName;
    final IconSingleListItemView itemView;

    public IconLoadTask(IconSingleListItemView view, int loading, ArrayList keys, ArrayList imageViews,
            String packageName) {
        super();

        this.itemView = view;
        this.loading = loading;
        this.imageViews = imageViews;
        this.keys = keys;
        this.packageName = packageName;
        // Resources are resolved once per item view. If the package is not found they stay null,
        // and decodeIcon then returns null for every key.
        if (this.itemView.resources == null) {
            PackageManager pm = this.itemView.context.getPackageManager();
            try {
                this.itemView.resources = pm.getResourcesForApplication(this.packageName);
            } catch (PackageManager.NameNotFoundException nnfe) {
            }
        }
    }

    /**
     * On API 15 and later the drawable is loaded at the view's iconDensity; an id missing from res
     * yields null instead of an exception.
     */
    private Drawable loadDrawable(Resources res, int resId) {
        Drawable drawable = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                drawable = res.getDrawableForDensity(resId, this.itemView.iconDensity);
            } else {
                drawable = res.getDrawable(resId);
            }
        } catch (Resources.NotFoundException nfe) {
        }
        return drawable;
    }

    /**
     * A key of "0", a non-numeric key, a null key or unresolved resources all give null, as does
     * any Exception or Error thrown while decoding. For example, "123" parses to id 123 and is
     * drawn into a bitmap by IconUtils.
     */
    private Bitmap decodeIcon(String url) {
        try {
            if (this.itemView.resources != null && url != null) {
                this.itemView.context.getResources().getDimension(R.dimen.app_icon_size);

                int resId = Integer.parseInt(url);
                if (resId != 0) {
                    return IconUtils.createIconBitmap(this.loadDrawable(this.itemView.resources, resId),
                            this.itemView.context);
                }
            }
        } catch (Exception ignorable) {
        } catch (Error ignorable) {
        }

        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadIcons();
    }

    private HashMap loadIcons() {
        HashMap map = null;
        // Wait for other task to finish loading.
        synchronized (this.itemView.iconLock) {
            // The loop only ends once loadingIcons is cleared and iconLock is notified, or once a
            // wakeup finds the task cancelled. An interrupt is swallowed and the condition is
            // checked again.
            while (this.itemView.loadingIcons && !isCancelled()) {
                try {
                    this.itemView.iconLock.wait();
                } catch (InterruptedException ignorable) {
                }
            }
        }
        // A null key list or a cancelled task yields a null map, which leaves every image view
        // untouched.
        if ((this.keys != null) && !isCancelled()) {
            int count = this.keys.size();
            map = new HashMap(count);
            for (int i = 0; i < count; i++) {
                String url = (String) this.keys.get(i);
                Bitmap bmp = null;
                if (this.itemView.iconCache.get(url) != null) {
                    bmp = (Bitmap) ((WeakReference) this.itemView.iconCache.get(url)).get();
                }
                // A bitmap is decoded again when the cache has no entry, when the weak reference
                // was cleared, or when the bitmap was recycled.
                if (bmp == null || bmp.isRecycled()) {
                    bmp = this.decodeIcon(url);
                    // One failed key aborts the whole batch with null. The cleared reference
                    // stored first makes later lookups of that key count as a miss.
                    if (bmp == null || bmp.isRecycled()) {
                        this.itemView.iconCache.put(url,
                                new WeakReference(null));
                        return null;
                    }
                    this.itemView.iconCache.put(url,
                            new WeakReference(bmp));
                }
                map.put(url, bmp);
            }
        }
        return map;
    }

    @Override
    protected final void onPostExecute(Object o) {
        // A cancelled task drops its result, so no view is changed after cancellation.
        HashMap map = (HashMap) o;
        if (isCancelled()) {
            map = null;
        }
        if ((map != null) && (this.imageViews != null)) {
            for (int i = 0; i < this.imageViews.size(); i++) {
                WeakReference imageViewReference = (WeakReference) this.imageViews
                        .get(i);
                if ((imageViewReference != null)
                        && (imageViewReference.get() != null)) {
                    ImageView imageView = (ImageView) imageViewReference.get();
                    Bitmap bmp = null;
                    // Image views beyond the end of keys get no bitmap and are disabled.
                    if (i < this.keys.size()) {
                        bmp = (Bitmap) map.get(this.keys.get(i));
                    }
                    if ((imageView != null) && (bmp != null)) {
                        imageView.setImageBitmap(bmp);
                        imageView.setEnabled(true);
                    } else {
                        // A missing bitmap disables the view, removes its click listener and
                        // clears its image.
                        imageView.setEnabled(false);
                        imageView.setOnClickListener(null);
                        imageView.setImageBitmap(null);
                    }
                }
            }
        }
        super.onPostExecute(map);
    }
}
