package com.oplus.slidingmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children are drawn with a bright band sweeping across them from left to
 * right, over and over, while it is attached and laid out.
 */
public class ShimmerFrameLayout extends FrameLayout {
    static final long DURATION = 1200L;

    /** Where the band starts and ends its sweep, relative to the layout. */
    static final class GradientBounds {
        float startX;
        float startY;
        float endX;
        float endY;
    }

    GradientBounds gradientBounds = new GradientBounds();
    /** The layout had a size at the last layout pass. */
    boolean wasShown;
    /** The sweep was running when the layout changed, so it starts again. */
    boolean shouldRestart;
    private int translationX;
    private int translationY;
    private ValueAnimator animator;
    private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShimmerLayoutListener layoutListener = new ShimmerLayoutListener(this);

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmer(this);
        getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    /**
     * Measures the sweep for the current size: the band runs from one width left of the layout to
     * its right edge. A running sweep is stopped and marked to start again.
     */
    final void updateLayout() {
        shouldRestart = animator != null;
        stopShimmer(this);
        int width = getWidth();
        wasShown = width > 0 && getHeight() > 0;
        gradientBounds.startX = -width;
        gradientBounds.startY = 0;
        gradientBounds.endX = width;
        gradientBounds.endY = 0;
        maskPaint.setShader(new LinearGradient(0, 0, Math.max(1, width), 0,
                new int[]{0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF}, new float[]{0.3f, 0.5f, 0.7f}, Shader.TileMode.CLAMP));
    }

    final void startAnimation() {
        if (animator != null || !wasShown) {
            return;
        }
        animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ShimmerUpdateListener(this));
        animator.addListener(new ShimmerAnimatorListener(this));
        animator.start();
    }

    static void stopShimmer(ShimmerFrameLayout layout) {
        if (layout.animator != null) {
            ValueAnimator running = layout.animator;
            layout.animator = null;
            running.removeAllListeners();
            running.cancel();
        }
    }

    static void applyTranslationX(ShimmerFrameLayout layout, int x) {
        if (layout.translationX != x) {
            layout.translationX = x;
            layout.invalidate();
        }
    }

    static void applyTranslationY(ShimmerFrameLayout layout, int y) {
        if (layout.translationY != y) {
            layout.translationY = y;
            layout.invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (animator == null) {
            super.dispatchDraw(canvas);
            return;
        }
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.translate(translationX, translationY);
        canvas.drawRect(-translationX, -translationY, getWidth() - translationX, getHeight() - translationY, maskPaint);
        canvas.restoreToCount(saved);
    }
}
