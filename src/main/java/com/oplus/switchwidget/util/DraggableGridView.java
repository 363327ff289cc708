package com.oplus.switchwidget.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.Timer;

/**
 * A grid of the adapter's views, four to a row, whose items the user reorders: a long press lifts
 * an item, it follows the finger, and on release it moves to the cell under the finger
 * (GridAdapter.moveItem). A short tap clicks the item.
 */
public class DraggableGridView extends ViewGroup {
    static final int COLUMNS = 4;

    GridAdapter adapter;
    /**
     * True from the long press until the drop is done.
     */
    volatile boolean dragging;
    /**
     * The drop is finished on the thread of this handler, the UI thread.
     */
    Handler handler = new Handler();
    int dragIndex = -1;
    int targetIndex = -1;
    float touchX;
    float touchY;
    private float downX;
    private float downY;
    private Timer timer;
    private final Runnable longPress = new DragStartRunnable(this);

    public DraggableGridView(Context context) {
        super(context);
    }

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setAdapter(GridAdapter adapter) {
        this.adapter = adapter;
        refreshLayout();
    }

    /**
     * The cell under x, y, clamped into the grid.
     */
    final int indexAt(float x, float y) {
        if (getChildCount() == 0 || getWidth() == 0) {
            return -1;
        }
        int cellWidth = getWidth() / COLUMNS;
        int cellHeight = getChildAt(0).getMeasuredHeight();
        int column = Math.max(0, Math.min(COLUMNS - 1, (int) (x / cellWidth)));
        int row = cellHeight == 0 ? 0 : Math.max(0, (int) (y / cellHeight));
        return Math.min(getChildCount() - 1, row * COLUMNS + column);
    }

    /**
     * Where the lifted item would drop now.
     */
    static void refreshDragState(DraggableGridView view) {
        view.targetIndex = view.indexAt(view.touchX, view.touchY);
    }

    final void startDragging() {
        dragIndex = indexAt(downX, downY);
        if (dragIndex < 0) {
            return;
        }
        dragging = true;
        View child = getChildAt(dragIndex);
        child.setAlpha(0.6f);
        child.setScaleX(1.2f);
        child.setScaleY(1.2f);
        performHapticFeedback(0);
    }

    final void stopDragging() {
        dragging = false;
        if (dragIndex >= 0 && dragIndex < getChildCount()) {
            View child = getChildAt(dragIndex);
            child.setAlpha(1.0f);
            child.setScaleX(1.0f);
            child.setScaleY(1.0f);
            child.setTranslationX(0.0f);
            child.setTranslationY(0.0f);
        }
    }

    /**
     * Hands the move of the dropped item to the adapter.
     */
    final void updateItems() {
        if (adapter != null && dragIndex >= 0 && targetIndex >= 0 && dragIndex != targetIndex) {
            adapter.moveItem(dragIndex, targetIndex);
        }
        dragIndex = -1;
        targetIndex = -1;
    }

    /**
     * Takes the adapter's views again, in its order.
     */
    final void refreshLayout() {
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addView(adapter.getView(i));
            }
        }
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_CANCEL || (action == MotionEvent.ACTION_UP && dragging)) {
            onTouchEvent(event);
        } else if (action == MotionEvent.ACTION_UP) {
            removeCallbacks(longPress);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = touchX;
                downY = touchY;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    View child = getChildAt(dragIndex);
                    child.setTranslationX(touchX - downX);
                    child.setTranslationY(touchY - downY);
                } else if (Math.hypot(touchX - downX, touchY - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    removeCallbacks(longPress);
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                if (dragging) {
                    // The drop is finished by DragTimerTask, which posts back to handler.
                    if (timer == null) {
                        timer = new Timer("DraggableGridView", true);
                    }
                    timer.schedule(new DragTimerTask(this), 0L);
                } else {
                    int index = indexAt(touchX, touchY);
                    if (index >= 0 && index == indexAt(downX, downY)) {
                        getChildAt(index).performClick();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (dragging) {
                    stopDragging();
                    dragIndex = -1;
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = width / COLUMNS;
        int cellHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
        }
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(rows * cellHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % COLUMNS) * cellWidth;
            int top = (i / COLUMNS) * child.getMeasuredHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
