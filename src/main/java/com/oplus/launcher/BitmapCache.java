package com.oplus.launcher;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Bitmaps (widget previews) kept by key while memory allows.
 */
final class BitmapCache extends HashMap<Object, SoftReference<Bitmap>> {
}
