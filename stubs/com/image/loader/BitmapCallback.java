// Stand-in for a small image-loading library (com.image.loader): the result of a load.
package com.image.loader;

import android.graphics.Bitmap;

/**
 * Told on the main thread when the image is decoded, or when it could not be.
 */
public interface BitmapCallback {
    void onLoadSuccess(Bitmap bitmap);

    void onLoadFailed();
}
