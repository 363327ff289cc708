package com.oplus.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu behind the activity's content: dragging the content to the right from the left edge (or
 * showMenu()) slides it aside and shows the menu; dragging it back, a tap on the content left in
 * view, or showContent() closes it.
 */
public class SlidingMenu extends FrameLayout {
    /** A drag opens the menu only when it starts within the margin threshold of the left edge. */
    public static final int TOUCHMODE_MARGIN = 0;
    /** No drag opens (above) or closes (behind) the menu. */
    public static final int TOUCHMODE_NONE = 2;

    static final long ANIMATION_DURATION = 250L;

    /** True while the launcher's menu is open; the menu's panels act on taps only then. */
    public static boolean isMenuShowing;

    private FrameLayout behindFrame;
    private FrameLayout aboveFrame;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int touchModeBehind = TOUCHMODE_MARGIN;
    private int marginThreshold;
    private int behindOffset;
    private float behindScrollScale = 1.0f;
    private boolean slidingEnabled = true;
    private SidebarShowListener showListener;
    private SidebarHideListener hideListener;

    /** 0 with the content in place, 1 with the menu fully shown. */
    float openRatio;
    private boolean open;
    private ValueAnimator animator;

    private int touchSlop;
    private int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float downRatio;
    private boolean touchAllowed;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        behindFrame = new FrameLayout(context);
        aboveFrame = new FrameLayout(context);
        addView(behindFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(aboveFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behindFrame.setVisibility(View.INVISIBLE);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        marginThreshold = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public final void setContent(View view, ViewGroup.LayoutParams params) {
        aboveFrame.removeAllViews();
        aboveFrame.addView(view, params);
    }

    public final void setMenu(View view) {
        behindFrame.removeAllViews();
        behindFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public final void setTouchModeBehind(int mode) {
        touchModeBehind = mode;
    }

    public final void setTouchModeMarginThreshold(int pixels) {
        marginThreshold = pixels;
    }

    /** How much of the content stays in view while the menu is open. */
    public final void setBehindOffset(int pixels) {
        behindOffset = pixels;
        requestLayout();
    }

    public final void setBehindOffsetRes(int dimenId) {
        setBehindOffset(getResources().getDimensionPixelSize(dimenId));
    }

    /** How far the menu moves along with the content, relative to the content's movement. */
    public final void setBehindScrollScale(float scale) {
        behindScrollScale = scale;
        applyOpenRatio();
    }

    public final void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public final void setOnShowListener(SidebarShowListener listener) {
        showListener = listener;
    }

    public final void setOnHideListener(SidebarHideListener listener) {
        hideListener = listener;
    }

    public final boolean isMenuShowing() {
        return open;
    }

    final int getBehindWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - behindOffset;
        behindFrame.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOpenRatio();
    }

    /**
     * Places the content openRatio of the menu's width to the right, and the menu beside it.
     */
    final void applyOpenRatio() {
        int behindWidth = getBehindWidth();
        aboveFrame.setTranslationX(openRatio * behindWidth);
        behindFrame.setTranslationX(-(1.0f - openRatio) * behindWidth * behindScrollScale);
        behindFrame.setVisibility(openRatio > 0.0f ? View.VISIBLE : View.INVISIBLE);
    }

    public final void showMenu() {
        scrollTo(true);
    }

    public final void showContent() {
        scrollTo(false);
    }

    public final void toggle() {
        scrollTo(!open);
    }

    private void scrollTo(boolean toOpen) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(openRatio, toOpen ? 1.0f : 0.0f).setDuration(ANIMATION_DURATION);
        MenuAnimatorListener listener = new MenuAnimatorListener(this, toOpen);
        animator.addUpdateListener(listener);
        animator.addListener(listener);
        animator.start();
    }

    /**
     * The menu has come to rest open or closed; the listeners hear of a change only.
     */
    final void onScrollEnded(boolean nowOpen) {
        animator = null;
        boolean changed = open != nowOpen;
        open = nowOpen;
        isMenuShowing = nowOpen;
        if (changed && nowOpen && showListener != null) {
            showListener.onShow();
        } else if (changed && !nowOpen && hideListener != null) {
            hideListener.onHide();
        }
    }

    /**
     * A touch may move the menu when sliding is on and it starts at the left edge with the menu
     * closed, or on the content left in view with the menu open.
     */
    private boolean isTouchAllowed(float x) {
        if (!slidingEnabled) {
            return false;
        }
        if (open) {
            return touchModeBehind != TOUCHMODE_NONE && x >= getBehindWidth();
        }
        return touchModeAbove != TOUCHMODE_NONE && x <= marginThreshold;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downRatio = openRatio;
                dragging = false;
                touchAllowed = isTouchAllowed(downX);
                // With the menu open, a touch on the content is the menu's, not the content's.
                return touchAllowed && open;
            case MotionEvent.ACTION_MOVE:
                if (touchAllowed && !dragging) {
                    float dx = event.getX() - downX;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                        dragging = true;
                    }
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchAllowed) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int behindWidth = getBehindWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging && behindWidth > 0) {
                    openRatio = Math.max(0.0f, Math.min(1.0f, downRatio + dx / behindWidth));
                    applyOpenRatio();
                }
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                if (!dragging) {
                    // A tap on the content beside the open menu closes it.
                    showContent();
                } else if (Math.abs(velocity) > minFlingVelocity) {
                    scrollTo(velocity > 0);
                } else {
                    scrollTo(openRatio > 0.5f);
                }
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                scrollTo(open);
                recycleVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
        dragging = false;
    }
}
