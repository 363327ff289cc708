package com.oplus.kkscreenshot.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Finger drawing over a screenshot. The screenshot is shown fitted into the view; each stroke is
 * kept in the screenshot's own pixels with its colour and width, so undo and redo step through the
 * strokes and getBitmap gives the screenshot with the strokes shown, at full size.
 */
public class PaintSurfaceView extends View {
    private final ArrayList<Stroke> strokes = new ArrayList<>();
    /**
     * How many of the strokes show; the ones after it can be redone.
     */
    private int strokeCount = 0;
    private Stroke currentStroke;
    private Bitmap bitmap;
    private int color = Color.RED;
    private float strokeWidth;
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPageChangeListener listener;

    public PaintSurfaceView(Context context) {
        this(context, null);
    }

    public PaintSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 4 * getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The picture drawn on; null draws on an empty canvas of the view's size.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateMatrix();
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void undo() {
        if (strokeCount > 0) {
            strokeCount--;
            notifyPageChanged();
            invalidate();
        }
    }

    public void redo() {
        if (strokeCount < strokes.size()) {
            strokeCount++;
            notifyPageChanged();
            invalidate();
        }
    }

    /**
     * The picture with the strokes that show, at the picture's size (the view's size without one).
     */
    public Bitmap getBitmap() {
        Bitmap result;
        if (bitmap != null) {
            result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            result = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            result.eraseColor(Color.WHITE);
        }
        Canvas canvas = new Canvas(result);
        drawStrokes(canvas);
        return result;
    }

    private void notifyPageChanged() {
        if (listener != null) {
            listener.onPageChanged(strokeCount, strokes.size());
        }
    }

    private void updateMatrix() {
        matrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        }
        matrix.invert(inverse);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void drawStrokes(Canvas canvas) {
        for (int i = 0; i < strokeCount; i++) {
            drawStroke(canvas, strokes.get(i));
        }
        if (currentStroke != null) {
            drawStroke(canvas, currentStroke);
        }
    }

    private void drawStroke(Canvas canvas, Stroke stroke) {
        strokePaint.setColor(stroke.color);
        strokePaint.setStrokeWidth(stroke.width);
        canvas.drawPath(stroke.path, strokePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        }
        drawStrokes(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new Stroke(color, inverse.mapRadius(strokeWidth));
                currentStroke.path.moveTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    currentStroke.path.lineTo(point[0], point[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentStroke != null) {
                    currentStroke.path.lineTo(point[0], point[1]);
                    // A new stroke drops the strokes that were undone.
                    while (strokes.size() > strokeCount) {
                        strokes.remove(strokes.size() - 1);
                    }
                    strokes.add(currentStroke);
                    strokeCount = strokes.size();
                    currentStroke = null;
                    notifyPageChanged();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                currentStroke = null;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /**
     * One finger stroke, in the picture's pixels.
     */
    private static final class Stroke {
        final Path path = new Path();
        final int color;
        final float width;

        Stroke(int color, float width) {
            this.color = color;
            this.width = width;
        }
    }
}
