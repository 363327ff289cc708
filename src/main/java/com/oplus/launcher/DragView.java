package com.oplus.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The image that follows the finger during a drag, drawn over everything in the drag layer.
 */
public class DragView extends View {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    final int registrationX;
    final int registrationY;

    public DragView(Context context, Bitmap bitmap, int registrationX, int registrationY, float scale) {
        super(context);
        this.bitmap = bitmap;
        this.registrationX = registrationX;
        this.registrationY = registrationY;
        setScaleX(scale);
        setScaleY(scale);
        paint.setAlpha(0xd0);
    }

    final Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Places the image so that the point it is held by lies under the pointer.
     */
    public final void move(int x, int y) {
        setTranslationX(x - registrationX);
        setTranslationY(y - registrationY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 0f, 0f, paint);
        }
    }
}
