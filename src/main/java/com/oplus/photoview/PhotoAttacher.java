package com.oplus.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * Zooms and moves the picture of an ImageView through its image matrix: the picture is first
 * fitted into the view (scale 1), then scaled between the minimum and maximum scale by pinching
 * or double tapping (animated, about the touched point) and moved by dragging, and kept so that
 * it covers the view, or is centred where it is smaller than the view.
 */
public final class PhotoAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    static final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    float animationDuration = 200;
    View.OnLongClickListener longClickListener;
    final Matrix suppMatrix = new Matrix();

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private float minimumScale = 1.0f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3.0f;
    private PhotoViewTapListener photoTapListener;
    private PhotoViewTapListener viewTapListener;
    private float lastX;
    private float lastY;

    public PhotoAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new PhotoGestureListener(this));
        gestureDetector.setOnDoubleTapListener(new PhotoDoubleTapListener(this));
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                if ((scale < maximumScale || factor < 1f) && (scale > minimumScale || factor > 1f)) {
                    factor = Math.max(minimumScale / scale, Math.min(maximumScale / scale, factor));
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    invalidateImage();
                }
                return true;
            }
        });
    }

    public ImageView getImageView() {
        return imageView;
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public float getMediumScale() {
        return mediumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public Object getOnPhotoTapListener() {
        return photoTapListener;
    }

    public Object getOnViewTapListener() {
        return viewTapListener;
    }

    /**
     * The zoom over the fitted picture: 1 when fitted.
     */
    public float getScale() {
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /**
     * Animates the zoom to scale about (focalX, focalY).
     */
    public void setScale(float scale, float focalX, float focalY) {
        imageView.post(new ScaleAnimationRunnable(this, getScale(), scale, focalX, focalY));
    }

    /**
     * Where the picture shows in the view, or null without one.
     */
    public RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(rect);
        return rect;
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Keeps the picture in bounds and shows the current matrix.
     */
    public void invalidateImage() {
        checkBounds();
        imageView.setImageMatrix(getDrawMatrix());
    }

    private void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float dx = offset(rect.left, rect.right, width);
        float dy = offset(rect.top, rect.bottom, height);
        suppMatrix.postTranslate(dx, dy);
    }

    private static float offset(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    /**
     * Fits a new picture (or a resized view) and resets the zoom.
     */
    void update() {
        Drawable drawable = imageView.getDrawable();
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        if (drawable != null && width > 0 && height > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, width, height);
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        invalidateImage();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // A zoomed picture keeps the drag from paging the pager it sits in.
                if (v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(getScale() > minimumScale);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    suppMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    invalidateImage();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Carry on the drag from a finger that stays down.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            }
            default:
                break;
        }
        return true;
    }
}
