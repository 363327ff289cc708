package com.oplus.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * A horizontally paged view group. Each page is a child that fills the view inside its padding;
 * page i lies i view widths to the right of page 0. A horizontal swipe scrolls the pages and snaps
 * to the nearest one, or to the next one on a fling.
 */
public class PagedView extends ViewGroup {

    private static final int PAGE_SNAP_DURATION = 550;
    private static final int MIN_FLING_VELOCITY = 500;
    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;

    protected int currentPage;
    /** The page a running scroll heads for, or -1 when none is running. */
    protected int nextPage = -1;
    protected boolean centerPagesVertically = true;
    protected boolean fadeInAdjacentScreens = true;
    protected boolean forceDrawAllChildrenNextFrame;
    protected int[] tempVisiblePagesRange = new int[2];

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final float density;
    private int touchState = TOUCH_STATE_REST;
    private float downMotionX;
    private float lastMotionX;
    private boolean pageMoving;
    private boolean animationsEnabled = true;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** The page a running scroll heads for, else the current page. */
    public int getNextPage() {
        return nextPage != -1 ? nextPage : currentPage;
    }

    public int getPageCount() {
        return getChildCount();
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public int getScrollForPage(int index) {
        return index * getMeasuredWidth();
    }

    /** Shows the given page at once, without a scroll. */
    public void setCurrentPage(int page) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (getPageCount() == 0) {
            currentPage = 0;
            return;
        }
        int oldPage = currentPage;
        currentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        nextPage = -1;
        scrollTo(getScrollForPage(currentPage), 0);
        if (oldPage != currentPage) {
            onPageSwitched(currentPage, oldPage, 0);
        }
        notifyPageChanged();
        invalidate();
    }

    /** Scrolls smoothly to the given page. */
    public void snapToPage(int page) {
        snapToPage(page, PAGE_SNAP_DURATION);
    }

    protected void snapToPage(int page, int duration) {
        if (getPageCount() == 0) {
            return;
        }
        page = Math.max(0, Math.min(page, getPageCount() - 1));
        nextPage = page;
        if (!pageMoving) {
            pageBeginMoving();
        }
        if (page != currentPage) {
            onPageSwitched(page, currentPage, 1);
        }
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        int delta = getScrollForPage(page) - getScrollX();
        scroller.startScroll(getScrollX(), 0, delta, 0, duration);
        invalidate();
    }

    public boolean isPageMoving() {
        return pageMoving;
    }

    private void pageBeginMoving() {
        pageMoving = true;
        onPageBeginMoving();
    }

    private void pageEndMoving() {
        pageMoving = false;
        onPageEndMoving();
    }

    /** Called when pages start to scroll. */
    protected void onPageBeginMoving() {
    }

    /** Called when the pages have settled on a page. */
    protected void onPageEndMoving() {
    }

    /**
     * Called when the view sets out for another page: type 1 for a scroll, 0 for an immediate
     * switch. currentPage still holds the old page during a scroll.
     */
    protected void onPageSwitched(int newPage, int oldPage, int type) {
    }

    /** Called with the distance a finger drags the pages, in pixels. */
    protected void onScrollDelta(float delta) {
        scrollBy((int) delta, 0);
    }

    /** Scrolls by the given distance, at half speed past either end. */
    protected void acceleratedOverScroll(float delta) {
        int maxScroll = getScrollForPage(Math.max(0, getPageCount() - 1));
        int newScroll = (int) (getScrollX() + delta);
        if (newScroll < 0 || newScroll > maxScroll) {
            delta /= 2;
        }
        scrollBy((int) delta, 0);
    }

    protected void resetScrollState() {
        touchState = TOUCH_STATE_REST;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Writes the first and last page that are at least partly on screen into range. */
    public void getVisiblePages(int[] range) {
        int count = getPageCount();
        int width = getMeasuredWidth();
        if (count == 0 || width == 0) {
            range[0] = -1;
            range[1] = -1;
            return;
        }
        int scrollX = getScrollX();
        int first = Math.max(0, Math.min(scrollX / width, count - 1));
        int last = Math.max(0, Math.min((scrollX + width - 1) / width, count - 1));
        range[0] = first;
        range[1] = last;
    }

    protected boolean shouldDrawChild(View child) {
        return child.getVisibility() == View.VISIBLE;
    }

    /** Holds back page change updates while pages are rebuilt. */
    public void disablePagedViewAnimations() {
        animationsEnabled = false;
    }

    public void enablePagedViewAnimations() {
        animationsEnabled = true;
        notifyPageChanged();
    }

    /** The label that accessibility reads for the current page. */
    protected String getPageLabel() {
        return String.valueOf(getNextPage() + 1);
    }

    /** Called when the current page or the page count changed. */
    protected void notifyPageChanged() {
        setContentDescription(getPageCount() > 0 ? getPageLabel() : null);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else if (nextPage != -1) {
            currentPage = Math.max(0, Math.min(nextPage, getPageCount() - 1));
            nextPage = -1;
            notifyPageChanged();
            if (touchState == TOUCH_STATE_REST && pageMoving) {
                pageEndMoving();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int childHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int count = getPageCount();
        for (int i = 0; i < count; i++) {
            View page = getPageAt(i);
            if (page == null || page.getVisibility() == View.GONE) {
                continue;
            }
            int childLeft = i * width + getPaddingLeft();
            int childTop = getPaddingTop();
            if (centerPagesVertically) {
                int space = (bottom - top) - getPaddingTop() - getPaddingBottom();
                childTop += Math.max(0, (space - page.getMeasuredHeight()) / 2);
            }
            page.layout(childLeft, childTop, childLeft + page.getMeasuredWidth(),
                    childTop + page.getMeasuredHeight());
        }
        if (count > 0 && scroller.isFinished() && nextPage == -1 && touchState == TOUCH_STATE_REST) {
            currentPage = Math.max(0, Math.min(currentPage, count - 1));
            scrollTo(getScrollForPage(currentPage), 0);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        forceDrawAllChildrenNextFrame = true;
        if (animationsEnabled) {
            notifyPageChanged();
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (animationsEnabled) {
            notifyPageChanged();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getPageCount() <= 0) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downMotionX = ev.getX();
                lastMotionX = downMotionX;
                // A touch during a settling scroll catches the pages where they are.
                touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
                if (touchState == TOUCH_STATE_SCROLLING) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_STATE_REST && Math.abs(ev.getX() - downMotionX) > touchSlop) {
                    touchState = TOUCH_STATE_SCROLLING;
                    lastMotionX = ev.getX();
                    if (!pageMoving) {
                        pageBeginMoving();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_STATE_SCROLLING) {
                    snapToPage(getNextPage());
                }
                resetScrollState();
                break;
        }
        return touchState == TOUCH_STATE_SCROLLING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getPageCount() <= 0) {
            return super.onTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downMotionX = ev.getX();
                lastMotionX = downMotionX;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_STATE_REST && Math.abs(ev.getX() - downMotionX) > touchSlop) {
                    touchState = TOUCH_STATE_SCROLLING;
                    lastMotionX = ev.getX();
                    if (!pageMoving) {
                        pageBeginMoving();
                    }
                }
                if (touchState == TOUCH_STATE_SCROLLING) {
                    float delta = lastMotionX - ev.getX();
                    lastMotionX = ev.getX();
                    onScrollDelta(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchState == TOUCH_STATE_SCROLLING) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    int width = Math.max(1, getMeasuredWidth());
                    int page = Math.round((float) getScrollX() / width);
                    // A fling moves one page in its direction from the page it started on.
                    if (Math.abs(velocity) > MIN_FLING_VELOCITY * density) {
                        page = velocity < 0 ? currentPage + 1 : currentPage - 1;
                    }
                    touchState = TOUCH_STATE_REST;
                    snapToPage(page);
                }
                resetScrollState();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_STATE_SCROLLING) {
                    touchState = TOUCH_STATE_REST;
                    snapToPage(currentPage);
                }
                resetScrollState();
                break;
        }
        return true;
    }
}
