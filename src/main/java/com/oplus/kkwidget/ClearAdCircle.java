package com.oplus.kkwidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The boost result circle: a thin ring with an arc over it whose angle is the share of memory in
 * use. startSweepAnimation grows the arc from 0 to the angle set with setSweepAngle.
 */
public final class ClearAdCircle extends View {
    ValueAnimator animator;
    float endValue;
    private float animatedValue;
    private int circleColor = 0xff999999;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ClearAdCircle(Context context) {
        super(context);
    }

    public ClearAdCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearAdCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setCircleColor(int color) {
        this.circleColor = color;
        invalidate();
    }

    /**
     * The angle the arc ends at, in degrees (0 to 360).
     */
    public final void setSweepAngle(float sweepAngle) {
        this.endValue = sweepAngle;
    }

    public final void setAnimatedValue(float value) {
        this.animatedValue = value;
        invalidate();
    }

    public final void startSweepAnimation() {
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = ValueAnimator.ofFloat(0.0f, this.endValue);
        this.animator.setDuration(800L);
        this.animator.addUpdateListener(new ClearAdCircleAnimatorListener(this));
        this.animator.start();
    }

    @Override
    protected final void onDetachedFromWindow() {
        if (this.animator != null) {
            this.animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(2.0f, Math.min(getWidth(), getHeight()) / 12.0f);
        this.bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(stroke);
        this.paint.setColor(this.circleColor);
        this.paint.setAlpha(80);
        canvas.drawOval(this.bounds, this.paint);
        this.paint.setAlpha(255);
        // The arc starts at the top and runs clockwise.
        canvas.drawArc(this.bounds, -90.0f, this.animatedValue, false, this.paint);
    }
}
