package com.oplus.launcher;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Bitmaps kept by key while memory allows (widget previews).
 */
final class BitmapCache {
    private final HashMap<Object, SoftReference<Bitmap>> bitmaps = new HashMap<Object, SoftReference<Bitmap>>();

    synchronized Bitmap get(Object key) {
        SoftReference<Bitmap> reference = bitmaps.get(key);
        return reference != null ? reference.get() : null;
    }

    synchronized void put(Object key, Bitmap bitmap) {
        bitmaps.put(key, new SoftReference<Bitmap>(bitmap));
    }
}
