package com.oplus.draggablegridviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

/**
 * The adapter's items in pages of the drawer's columns x rows, side by side; a swipe turns the
 * page. A long press picks an item up, it follows the finger (held at the left or right edge the
 * page turns), and dropping it on another place reports the move (from, to) to the
 * ItemMoveListener, which reorders the adapter.
 */
public class DraggableGridViewPager extends ViewGroup {
    private static final int EDGE_DELAY = 600;
    private static final int SETTLE_DURATION = 300;

    boolean settlePending;

    private ListAdapter adapter;
    private final DataSetObserver observer = new PagerDataSetObserver(this);
    private final Runnable edgeTask = new PagerRefreshTask(this);
    private final Runnable settleTask = new PagerSettleTask(this);
    private final Runnable longPressTask = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };
    private final Scroller scroller;
    private final int touchSlop;
    private int columns;
    private int rows;
    private int currentPage = 0;
    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;
    private ItemMoveListener itemMoveListener;
    private PageSelectListener pageSelectListener;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean moved;
    private int touchPosition = -1;
    private int dragPosition = -1;
    private int dropPosition = -1;

    public DraggableGridViewPager(Context context) {
        this(context, null);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new QuintOutInterpolator());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        columns = Math.max(1, SettingsPrefs.getDrawerColumns(context));
        rows = Math.max(1, SettingsPrefs.getDrawerRows(context));
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * The dragged item is drawn last, over the others.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (dragPosition < 0 || dragPosition >= childCount) {
            return i;
        }
        if (i == childCount - 1) {
            return dragPosition;
        }
        return i >= dragPosition ? i + 1 : i;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        dataSetChanged();
        setCurrentPage(0);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setOnItemMoveListener(ItemMoveListener listener) {
        this.itemMoveListener = listener;
    }

    public void setOnPageSelectListener(PageSelectListener listener) {
        this.pageSelectListener = listener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        int perPage = columns * rows;
        return Math.max(1, (getChildCount() + perPage - 1) / perPage);
    }

    /**
     * Rebuilds the item views from the adapter.
     */
    void dataSetChanged() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            addView(adapter.getView(i, null, this));
        }
        if (currentPage >= getPageCount()) {
            setCurrentPage(getPageCount() - 1);
        }
        requestLayout();
    }

    /**
     * Shows page (animated) and tells the page listener.
     */
    public void setCurrentPage(int page) {
        page = Math.max(0, Math.min(page, getPageCount() - 1));
        currentPage = page;
        int target = page * getWidth();
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, SETTLE_DURATION);
        invalidate();
        if (pageSelectListener != null) {
            pageSelectListener.onPageSelected(page);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int cellWidth = MeasureSpec.makeMeasureSpec(width / columns, MeasureSpec.EXACTLY);
        int cellHeight = MeasureSpec.makeMeasureSpec(height / rows, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidth, cellHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int cellWidth = width / columns;
        int cellHeight = (b - t) / rows;
        int perPage = columns * rows;
        for (int i = 0; i < getChildCount(); i++) {
            int page = i / perPage;
            int column = (i % perPage) % columns;
            int row = (i % perPage) / columns;
            int left = page * width + column * cellWidth;
            int top = row * cellHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
        if (!scroller.computeScrollOffset()) {
            scrollTo(currentPage * width, 0);
        }
    }

    /**
     * The item position under (x, y) of the view, counted on the current page, or -1 outside the
     * grid.
     */
    private int positionAt(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0 || x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
            return -1;
        }
        int column = (int) (x / (getWidth() / columns));
        int row = (int) (y / (getHeight() / rows));
        if (column >= columns || row >= rows) {
            return -1;
        }
        return currentPage * columns * rows + row * columns + column;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                settlePending = false;
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                touchPosition = positionAt(x, y);
                if (touchPosition >= 0 && touchPosition < getChildCount()) {
                    postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                    moved = true;
                    removeCallbacks(longPressTask);
                }
                if (dragPosition >= 0) {
                    View dragged = getChildAt(dragPosition);
                    dragged.setTranslationX(dragged.getTranslationX() + x - lastX);
                    dragged.setTranslationY(dragged.getTranslationY() + y - lastY);
                    dropPosition = positionAt(x, y);
                    removeCallbacks(edgeTask);
                    if (x < getWidth() / 10f || x > getWidth() * 9 / 10f) {
                        postDelayed(edgeTask, EDGE_DELAY);
                    }
                } else if (moved) {
                    scrollBy((int) (lastX - x), 0);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressTask);
                removeCallbacks(edgeTask);
                if (dragPosition >= 0) {
                    dropPosition = positionAt(x, y);
                    settlePending = true;
                    post(settleTask);
                } else if (moved) {
                    float dx = x - downX;
                    int page = currentPage;
                    if (Math.abs(dx) > getWidth() / 4f) {
                        page += dx < 0 ? 1 : -1;
                    }
                    setCurrentPage(page);
                } else if (touchPosition >= 0 && touchPosition < getChildCount() && itemClickListener != null) {
                    itemClickListener.onItemClick(null, getChildAt(touchPosition), touchPosition, touchPosition);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressTask);
                removeCallbacks(edgeTask);
                endDrag();
                setCurrentPage(currentPage);
                break;
            default:
                break;
        }
        return true;
    }

    private void startDrag() {
        if (touchPosition < 0 || touchPosition >= getChildCount()) {
            return;
        }
        dragPosition = touchPosition;
        dropPosition = touchPosition;
        View dragged = getChildAt(dragPosition);
        dragged.setScaleX(1.2f);
        dragged.setScaleY(1.2f);
        invalidate();
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(null, dragged, dragPosition, dragPosition);
        }
    }

    /**
     * Held at an edge while dragging: turns the page that way.
     */
    void turnPageAtEdge() {
        if (dragPosition < 0) {
            return;
        }
        View dragged = getChildAt(dragPosition);
        int page = lastX < getWidth() / 2f ? currentPage - 1 : currentPage + 1;
        if (page >= 0 && page < getPageCount()) {
            dragged.setTranslationX(dragged.getTranslationX() + (page - currentPage) * getWidth());
            setCurrentPage(page);
        }
    }

    /**
     * Reports the drop: the item moves from where it was picked up to the place it was dropped
     * (the last item when dropped past the end).
     */
    void dropItem() {
        if (dragPosition < 0 || dropPosition < 0 || itemMoveListener == null) {
            return;
        }
        int to = Math.min(dropPosition, getChildCount() - 1);
        if (to != dragPosition) {
            itemMoveListener.onItemMoved(dragPosition, to);
        }
    }

    /**
     * Puts the dragged view back to its cell.
     */
    void endDrag() {
        settlePending = false;
        if (dragPosition >= 0 && dragPosition < getChildCount()) {
            View dragged = getChildAt(dragPosition);
            dragged.setTranslationX(0);
            dragged.setTranslationY(0);
            dragged.setScaleX(1f);
            dragged.setScaleY(1f);
        }
        dragPosition = -1;
        dropPosition = -1;
        requestLayout();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPage = currentPage;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setCurrentPage(savedState.currentPage);
    }

    /**
     * The page shown, kept across a recreation.
     */
    static final class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        int currentPage;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentPage);
        }
    }
}
