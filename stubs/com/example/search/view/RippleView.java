// Stand-in for the search library's ripple button (com.example.search.view): a container that
// draws a ripple from the touch point and tells its listener of the tap.
package com.example.search.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose tap draws a spreading circle: the OnRippleClickListener is told at the tap,
 * the OnRippleCompleteListener when the circle has spread.
 */
public class RippleView extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRippleClickListener clickListener;
    private OnRippleCompleteListener completeListener;
    private float touchX;
    private float touchY;
    private float radius;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.argb(60, 255, 255, 255));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startRipple();
                if (clickListener != null) {
                    clickListener.onRippleClick(RippleView.this);
                }
            }
        });
    }

    public void setOnRippleClickListener(OnRippleClickListener listener) {
        clickListener = listener;
    }

    /** Told once the ripple of a tap has finished. */
    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        completeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    private void startRipple() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, Math.max(getWidth(), getHeight()));
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                radius = 0;
                invalidate();
                if (completeListener != null) {
                    completeListener.onComplete(RippleView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (radius > 0) {
            canvas.drawCircle(touchX, touchY, radius, paint);
        }
    }
}
