package com.oplus.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The launcher's root view. It routes touches to a running drag, holds the drag image and the
 * overlays (open folders, widget views being added) at free positions, and draws the circle that
 * grows from an icon when an app is launched.
 */
public class DragLayer extends FrameLayout {
    private DragController dragController;
    private TouchSupport touchCompleteListener;
    private final ArrayList<View> overlays = new ArrayList<>();
    private int circleRadius;
    private int circleX;
    private int circleY;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DragLayer(Context context) {
        this(context, null);
    }

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMotionEventSplittingEnabled(false);
        circlePaint.setColor(Color.argb(0xc0, 0xff, 0xff, 0xff));
    }

    final void setDragController(DragController controller) {
        this.dragController = controller;
    }

    /**
     * The view to tell when the current touch ends, so it can drop its pressed state.
     */
    public void setTouchCompleteListener(TouchSupport listener) {
        this.touchCompleteListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && !overlays.isEmpty()) {
            // A touch outside an open overlay closes it.
            View top = overlays.get(overlays.size() - 1);
            Rect hit = new Rect();
            getDescendantRect(top, hit);
            if (!hit.contains((int) ev.getX(), (int) ev.getY())) {
                if (getContext() instanceof Launcher) {
                    ((Launcher) getContext()).closeFolder();
                }
                clearOverlays();
                return true;
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchComplete();
        }
        if (dragController != null) {
            dragController.onInterceptTouchEvent(ev);
            // An UP or CANCEL taken from a child reaches no onTouchEvent: it ends the drag here.
            if (dragController.isDragging() && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                return dragController.onTouchEvent(ev);
            }
            return dragController.isDragging();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchComplete();
        }
        if (dragController != null && dragController.onTouchEvent(ev)) {
            return true;
        }
        return action == MotionEvent.ACTION_DOWN && !overlays.isEmpty();
    }

    private void touchComplete() {
        if (touchCompleteListener != null) {
            touchCompleteListener.resetPressState();
            touchCompleteListener = null;
        }
    }

    /**
     * Shows a view over the launcher until clearOverlays or a touch outside it removes it.
     */
    final void addOverlay(View view, LayoutParams lp) {
        overlays.add(view);
        addView(view, lp);
    }

    final boolean hasOverlay() {
        return !overlays.isEmpty();
    }

    /**
     * Removes every overlay, e.g. an open folder, when the screen turns off.
     */
    public void clearOverlays() {
        for (View view : new ArrayList<>(overlays)) {
            removeView(view);
        }
        overlays.clear();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        overlays.remove(child);
    }

    /**
     * The position of a descendant's top-left corner in this layer's coordinates.
     */
    final void getLocationInDragLayer(View descendant, int[] loc) {
        Rect rect = new Rect();
        getDescendantRect(descendant, rect);
        loc[0] = rect.left;
        loc[1] = rect.top;
    }

    /**
     * A descendant's bounds in this layer's coordinates, following scrolls and translations.
     */
    final void getDescendantRect(View descendant, Rect rect) {
        float left = 0;
        float top = 0;
        View view = descendant;
        while (view != null && view != this) {
            left += view.getLeft() + view.getTranslationX();
            top += view.getTop() + view.getTranslationY();
            if (!(view.getParent() instanceof View)) {
                break;
            }
            View parent = (View) view.getParent();
            if (parent != this) {
                left -= parent.getScrollX();
                top -= parent.getScrollY();
            }
            view = parent;
        }
        rect.set((int) left, (int) top, (int) left + descendant.getWidth(), (int) top + descendant.getHeight());
    }

    /**
     * Sets where the launch circle grows from.
     */
    final void setCircleCenter(int x, int y) {
        circleX = x;
        circleY = y;
    }

    /**
     * The radius of the launch circle; 0 hides it.
     */
    public void setCircleRadius(int radius) {
        this.circleRadius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (circleRadius > 0) {
            canvas.drawCircle(circleX, circleY, circleRadius, circlePaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof LayoutParams && ((LayoutParams) params).customPosition) {
                LayoutParams lp = (LayoutParams) params;
                child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof LayoutParams && ((LayoutParams) params).customPosition) {
                LayoutParams lp = (LayoutParams) params;
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, lp.width), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, lp.height), MeasureSpec.EXACTLY));
            }
        }
    }

    /**
     * Layout params that can place a child at a free position (x, y) with a fixed size.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int x;
        public int y;
        public boolean customPosition;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
