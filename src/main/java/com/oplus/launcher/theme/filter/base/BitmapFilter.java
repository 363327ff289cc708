package com.oplus.launcher.theme.filter.base;

import android.graphics.Bitmap;

/**
 * Base class for bitmap filters.
 */
public abstract class BitmapFilter {

  /**
   * Apply the filter to a bitmap.
   * 
   * @param bitmap The bitmap to apply the filter on
   * @return The result bitmap
   */
  public abstract Bitmap apply(Bitmap bitmap);
}
