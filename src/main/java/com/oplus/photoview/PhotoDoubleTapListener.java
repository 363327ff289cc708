/*
 * Handles double and single taps for a PhotoAttacher. A double tap steps the zoom around the touch
 * point. A confirmed single tap returns true when a photo tap listener is set and the tap lands
 * inside the displayed image. Both handlers return false when no attacher is set.
 */
package com.oplus.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class PhotoDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    private PhotoAttacher attacher;

    public PhotoDoubleTapListener(PhotoAttacher photoAttacher) {
        this.attacher = photoAttacher;
    }

    public final boolean onDoubleTap(MotionEvent motionEvent) {
        if (this.attacher == null) {
            return false;
        }
        try {
            float scale = this.attacher.getScale();
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // Cycle through medium, maximum and minimum scale
            if (scale < this.attacher.getMediumScale()) {
                this.attacher.setScale(this.attacher.getMediumScale(), x, y);
            } else if (scale < this.attacher.getMediumScale() || scale >= this.attacher.getMaximumScale()) {
                this.attacher.setScale(this.attacher.getMinimumScale(), x, y);
            } else {
                this.attacher.setScale(this.attacher.getMaximumScale(), x, y);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        // The tap counts as consumed even when setScale threw an out-of-bounds exception.
        return true;
    }

    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        if (this.attacher == null) {
            return false;
        }
        this.attacher.getImageView();
        if (this.attacher.getOnPhotoTapListener() != null) {
            RectF displayRect = this.attacher.getDisplayRect();
            if (displayRect != null && displayRect.contains(motionEvent.getX(), motionEvent.getY())) {
                float position = displayRect.left;
                displayRect.width();
                position = displayRect.top;
                displayRect.height();
                this.attacher.getOnPhotoTapListener();
                return true;
            }
        }
        if (this.attacher.getOnViewTapListener() != null) {
            this.attacher.getOnViewTapListener();
            motionEvent.getX();
            motionEvent.getY();
        }
        return false;
    }
}
