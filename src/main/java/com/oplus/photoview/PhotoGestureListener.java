/*
 * Forwards a long press to the attacher's long-click listener, passing it the attacher's image
 * view, and does nothing when no listener is set.
 */
package com.oplus.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PhotoAttacher attacher;

    PhotoGestureListener(PhotoAttacher photoAttacher) {
        this.attacher = photoAttacher;
    }

    public final void onLongPress(MotionEvent motionEvent) {
        if (this.attacher.longClickListener != null) {
            this.attacher.longClickListener.onLongClick(this.attacher.getImageView());
        }
    }
}
