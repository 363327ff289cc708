package com.oplus.sidebar.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EdgeEffect;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * A list laid out left to right: its adapter's views side by side, scrolled and flung sideways,
 * with taps and long presses on items, an edge glow past either end and a hook for dragging an
 * item (itemDragListener).
 */
public class HorizontalListView extends AdapterView<Adapter> {

    /**
     * Told of the touches on the list so that it can drag an item instead of scrolling.
     */
    public interface ItemDragListener {
        void setTouchActive(boolean active);

        void setDragPosition(int position);

        boolean onTouch(Object view, MotionEvent event);

        boolean isDragActive();

        void startDrag();
    }

    Adapter adapter;
    View.OnClickListener clickListener;
    ItemDragListener itemDragListener;
    GestureDetector gestureDetector;
    ScrollState scrollState = ScrollState.IDLE;
    /** The first adapter position shown. */
    int firstPosition;
    /** How far the content is scrolled to the left, in pixels. */
    int scrollOffset;
    float downRawX;
    /** A horizontal move past this scrolls the list rather than dragging an item. */
    float scrollSlop;
    /** A horizontal move past this starts an item drag that is active. */
    float dragSlop;
    /** Set when a touch lands on a moving list: that touch only stops it. */
    boolean touchBlocked;

    private AdapterObserver observer = new AdapterObserver(this);
    private Scroller scroller;
    private EdgeEffect leftEdge;
    private EdgeEffect rightEdge;
    private int maxOffset;
    private boolean dataChanged;
    private int[] itemWidths;
    private ArrayList recycled = new ArrayList();

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        leftEdge = new EdgeEffect(context);
        rightEdge = new EdgeEffect(context);
        gestureDetector = new GestureDetector(context, new GestureHandler(this));
        int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scrollSlop = touchSlop;
        dragSlop = touchSlop * 2;
        setWillNotDraw(false);
        setOnTouchListener(new ListTouchListener(this));
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        resetDataState(this);
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls the item at the position to the left edge. */
    @Override
    public void setSelection(int position) {
        scroller.forceFinished(true);
        int offset = 0;
        for (int i = 0; itemWidths != null && i < position && i < itemWidths.length; i++) {
            offset += itemWidths[i];
        }
        scrollOffset = offset;
        requestLayout();
    }

    /** A tap on the list outside its items. */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /** Back to the start: nothing scrolled, no item views kept. */
    void reset() {
        scroller.forceFinished(true);
        scrollOffset = 0;
        firstPosition = 0;
        scrollState = ScrollState.IDLE;
        removeAllViewsInLayout();
        recycled.clear();
    }

    static void markDataChanged(HorizontalListView list) {
        list.dataChanged = true;
    }

    /** The item widths are measured again at the next layout. */
    static void resetDataState(HorizontalListView list) {
        list.itemWidths = null;
    }

    void cancelPress() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPressed(false);
        }
    }

    /**
     * A touch stops a moving list (and does nothing else) or presses the item under it.
     */
    boolean handleDown(MotionEvent event) {
        touchBlocked = !scroller.isFinished();
        scroller.forceFinished(true);
        scrollState = ScrollState.IDLE;
        int index = getChildIndexAt(this, (int) event.getX(), (int) event.getY());
        if (index >= 0 && !touchBlocked) {
            getChildAt(index).setPressed(true);
        }
        return true;
    }

    boolean fling(float velocityX) {
        scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxOffset, 0, 0);
        scrollState = ScrollState.FLINGING;
        requestLayout();
        return true;
    }

    static int getChildIndexAt(HorizontalListView list, int x, int y) {
        Rect rect = new Rect();
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).getHitRect(rect);
            if (rect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    /** While the list follows a finger its parents leave the touch to it. */
    static void setScrolling(HorizontalListView list, boolean scrolling) {
        ViewParent parent = list.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(scrolling);
        }
    }

    /** A scroll by dx past either end pulls that end's glow. */
    static void updateOverScroll(HorizontalListView list, int dx) {
        int target = list.scrollOffset;
        if (target < 0) {
            list.leftEdge.onPull((float) Math.abs(dx) / Math.max(1, list.getWidth()));
        } else if (target > list.maxOffset) {
            list.rightEdge.onPull((float) Math.abs(dx) / Math.max(1, list.getWidth()));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            cancelPress();
            setScrolling(this, false);
            if (scrollState == ScrollState.SCROLLING) {
                scrollState = ScrollState.IDLE;
            }
            leftEdge.onRelease();
            rightEdge.onRelease();
            invalidate();
        }
        return handled;
    }

    private View obtainView(int position) {
        View convertView = recycled.isEmpty() ? null : (View) recycled.remove(recycled.size() - 1);
        View child = adapter.getView(position, convertView, this);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            child.setLayoutParams(params);
        }
        int heightSpec = params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getHeight(), params.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
        return child;
    }

    /**
     * Lays out the items that are in view at the current offset, measuring each item's width once
     * per data set; a running fling moves the offset on and asks for the next layout.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            recycled.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            dataChanged = false;
            itemWidths = null;
        }
        int count = adapter.getCount();
        if (itemWidths == null || itemWidths.length != count) {
            itemWidths = new int[count];
            for (int i = 0; i < count; i++) {
                View child = obtainView(i);
                itemWidths[i] = child.getMeasuredWidth();
                recycled.add(child);
            }
        }
        int total = 0;
        for (int i = 0; i < count; i++) {
            total += itemWidths[i];
        }
        maxOffset = Math.max(0, total - getWidth());
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
        }
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxOffset));
        firstPosition = -1;
        int x = 0;
        for (int i = 0; i < count; i++) {
            int width = itemWidths[i];
            if (x + width > scrollOffset && x < scrollOffset + getWidth()) {
                View child = obtainView(i);
                addViewInLayout(child, -1, child.getLayoutParams(), true);
                child.layout(x - scrollOffset, 0, x - scrollOffset + width, child.getMeasuredHeight());
                if (firstPosition < 0) {
                    firstPosition = i;
                }
            }
            x += width;
        }
        if (firstPosition < 0) {
            firstPosition = 0;
        }
        if (!scroller.isFinished()) {
            post(new RelayoutRunnable(this));
        } else if (scrollState == ScrollState.FLINGING) {
            scrollState = ScrollState.IDLE;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        boolean more = false;
        if (!leftEdge.isFinished()) {
            int saved = canvas.save();
            canvas.rotate(270);
            canvas.translate(-getHeight(), 0);
            leftEdge.setSize(getHeight(), getWidth());
            more = leftEdge.draw(canvas);
            canvas.restoreToCount(saved);
        }
        if (!rightEdge.isFinished()) {
            int saved = canvas.save();
            canvas.rotate(90);
            canvas.translate(0, -getWidth());
            rightEdge.setSize(getHeight(), getWidth());
            more |= rightEdge.draw(canvas);
            canvas.restoreToCount(saved);
        }
        if (more) {
            postInvalidateOnAnimation();
        }
    }
}
