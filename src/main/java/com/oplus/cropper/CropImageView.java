package com.oplus.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a picture with a crop window over it: dragging inside the window moves it, dragging a
 * corner resizes it (keeping the aspect ratio once it is locked), and getCroppedImage gives the
 * part of the picture inside the window at the picture's own size.
 */
public class CropImageView extends ImageView {
    private static final int DIM_COLOR = 0xAA000000;
    private static final int BORDER_COLOR = 0xFFFFFFFF;

    private Bitmap bitmap;
    private final RectF window = new RectF();
    private boolean windowValid = false;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean aspectRatioLocked = false;
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cornerSize;
    private int touchCorner = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(DIM_COLOR);
        borderPaint.setColor(BORDER_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStrokeWidth(2 * density);
        cornerSize = 24 * density;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        windowValid = false;
    }

    /**
     * Width to height of the window, e.g. (2160, 1920); it holds once locked.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            return;
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        if (aspectRatioLocked) {
            resetCropWindow();
        }
    }

    public void lockAspectRatio() {
        aspectRatioLocked = true;
        resetCropWindow();
    }

    /**
     * Puts the window back: the largest one of the ratio (or the whole picture, unlocked),
     * centred on the picture.
     */
    public void resetCropWindow() {
        windowValid = false;
        invalidate();
    }

    /**
     * Where the picture shows in the view.
     */
    private RectF imageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return new RectF();
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    private void validateWindow() {
        if (windowValid || getWidth() == 0) {
            return;
        }
        RectF image = imageRect();
        window.set(image);
        if (aspectRatioLocked && !image.isEmpty()) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            float width = image.width();
            float height = width / ratio;
            if (height > image.height()) {
                height = image.height();
                width = height * ratio;
            }
            window.set(image.centerX() - width / 2, image.centerY() - height / 2,
                    image.centerX() + width / 2, image.centerY() + height / 2);
        }
        windowValid = true;
    }

    /**
     * The part of the picture inside the window, or null without a picture.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        validateWindow();
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF rect = new RectF(window);
        rect.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(rect);
        int left = Math.max(0, Math.round(rect.left));
        int top = Math.max(0, Math.round(rect.top));
        int right = Math.min(bitmap.getWidth(), Math.round(rect.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(rect.bottom));
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        windowValid = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        validateWindow();
        canvas.drawRect(0, 0, getWidth(), window.top, dimPaint);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, dimPaint);
        canvas.drawRect(window, borderPaint);
    }

    /**
     * 0..3 for the corner near (x, y) (top left, top right, bottom right, bottom left), 4 inside
     * the window, -1 elsewhere.
     */
    private int hitTest(float x, float y) {
        float[][] corners = {
                {window.left, window.top}, {window.right, window.top},
                {window.right, window.bottom}, {window.left, window.bottom}
        };
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= cornerSize && Math.abs(y - corners[i][1]) <= cornerSize) {
                return i;
            }
        }
        return window.contains(x, y) ? 4 : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        validateWindow();
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchCorner = hitTest(x, y);
                lastX = x;
                lastY = y;
                return touchCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (touchCorner == 4) {
                    moveWindow(x - lastX, y - lastY);
                } else if (touchCorner >= 0) {
                    resizeWindow(touchCorner, x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchCorner = -1;
                return true;
            default:
                return false;
        }
    }

    private void moveWindow(float dx, float dy) {
        RectF image = imageRect();
        dx = Math.max(image.left - window.left, Math.min(image.right - window.right, dx));
        dy = Math.max(image.top - window.top, Math.min(image.bottom - window.bottom, dy));
        window.offset(dx, dy);
    }

    private void resizeWindow(int corner, float x, float y) {
        RectF image = imageRect();
        x = Math.max(image.left, Math.min(image.right, x));
        y = Math.max(image.top, Math.min(image.bottom, y));
        // The corner across from the one dragged stays put.
        float fixedX = corner == 0 || corner == 3 ? window.right : window.left;
        float fixedY = corner == 0 || corner == 1 ? window.bottom : window.top;
        float width = Math.max(cornerSize * 2, Math.abs(x - fixedX));
        float height = Math.max(cornerSize * 2, Math.abs(y - fixedY));
        if (aspectRatioLocked) {
            height = width * aspectRatioY / aspectRatioX;
            float maxHeight = fixedY == window.top ? image.bottom - fixedY : fixedY - image.top;
            if (height > maxHeight) {
                height = maxHeight;
                width = height * aspectRatioX / aspectRatioY;
            }
        }
        float left = fixedX == window.left ? fixedX : fixedX - width;
        float top = fixedY == window.top ? fixedY : fixedY - height;
        window.set(left, top, left + width, top + height);
    }
}
