package com.oplus.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.oplus.draggablegridviewpager.PageIndicator;

import java.util.ArrayList;

/**
 * A paged view whose pages are built from data and filled lazily: rebuildPages makes the empty
 * pages, bindPageContent fills one, and only the pages around the current one are kept filled.
 * A long press on an item starts dragging it (onBeginDrag).
 */
public class PagedViewWithDraggableItems extends PagedView implements View.OnLongClickListener,
        View.OnTouchListener, ViewGroup.OnHierarchyChangeListener {

    /** Set while a pull-down on the drawer list closes the drawer instead of scrolling it. */
    public static boolean interceptPullDown;

    protected int cellCountX;
    protected int cellCountY;
    protected int pageLayoutPaddingTop;
    protected int pageLayoutPaddingBottom;
    protected int pageLayoutPaddingLeft;
    protected int pageLayoutPaddingRight;
    /** Per page, whether its content still has to be bound. */
    protected ArrayList<Boolean> dirtyPageContent = new ArrayList<Boolean>();

    private boolean dataReady;
    private PageIndicator pageIndicator;

    public PagedViewWithDraggableItems(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnHierarchyChangeListener(this);
    }

    public boolean isDataReady() {
        return dataReady;
    }

    protected void setDataIsReady() {
        dataReady = true;
    }

    /** Removes the pages and builds them again, empty. */
    public void rebuildPages() {
    }

    /** Fills the given page with its items. */
    public void bindPageContent(int page, boolean immediateAndOnly) {
    }

    /** Called when a page far from the current one gives up its content. */
    protected void onPageUnbind(int page) {
    }

    /** The first page kept filled around the given page. */
    protected int getFirstVisiblePage(int page) {
        return Math.max(0, page - 1);
    }

    /** The last page kept filled around the given page. */
    protected int getPreloadEndPage(int page) {
        return Math.min(page + 1, getChildCount() - 1);
    }

    /** The child index of a page; a view that keeps its pages in reverse order overrides this. */
    protected int getReversedChildIndex(int index) {
        return index;
    }

    public View getPageView(int index) {
        return getChildAt(getReversedChildIndex(index));
    }

    @Override
    public View getPageAt(int index) {
        return getPageView(index);
    }

    public void invalidatePageData() {
        invalidatePageDataAt(-1, false);
    }

    /**
     * Rebuilds the pages, marks them all unbound, shows the given page (-1 keeps the current one)
     * and binds the pages around it; immediateAndOnly binds that page alone, at once.
     */
    public void invalidatePageDataAt(int page, boolean immediateAndOnly) {
        if (!dataReady) {
            return;
        }
        resetScrollState();
        // rebuildPages marks the pages of cancelled loads dirty first, so the list is cleared after.
        rebuildPages();
        dirtyPageContent.clear();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            dirtyPageContent.add(true);
        }
        if (page > -1 && count > 0) {
            setCurrentPage(Math.min(count - 1, page));
        }
        loadAssociatedPages(currentPage, immediateAndOnly);
        requestLayout();
    }

    /** Binds the unbound pages near the given page and unbinds those far from it. */
    protected void loadAssociatedPages(int page, boolean immediateAndOnly) {
        int count = getChildCount();
        if (!dataReady || page >= count) {
            return;
        }
        int lower = getFirstVisiblePage(page);
        int upper = getPreloadEndPage(page);
        for (int i = 0; i < count && i < dirtyPageContent.size(); i++) {
            if (i != page && immediateAndOnly) {
                continue;
            }
            if (lower <= i && i <= upper) {
                if (dirtyPageContent.get(i)) {
                    bindPageContent(i, i == page && immediateAndOnly);
                    dirtyPageContent.set(i, false);
                }
            } else if (!dirtyPageContent.get(i)) {
                onPageUnbind(i);
                dirtyPageContent.set(i, true);
            }
        }
    }

    @Override
    protected void onPageEndMoving() {
        super.onPageEndMoving();
        loadAssociatedPages(currentPage, false);
    }

    @Override
    public void setCurrentPage(int page) {
        super.setCurrentPage(page);
        loadAssociatedPages(currentPage, false);
    }

    public PageIndicator getPageIndicator() {
        return pageIndicator;
    }

    @Override
    protected void notifyPageChanged() {
        super.notifyPageChanged();
        if (pageIndicator != null) {
            while (pageIndicator.getChildCount() < getChildCount()) {
                pageIndicator.addMarker(pageIndicator.getChildCount());
            }
            while (pageIndicator.getChildCount() > getChildCount()) {
                pageIndicator.removeViewAt(pageIndicator.getChildCount() - 1);
            }
            pageIndicator.onPageSelected(currentPage);
        }
    }

    /** Starts dragging the given item; false when it can't be dragged now. */
    protected boolean onBeginDrag(View view) {
        return view != null && nextPage == -1;
    }

    @Override
    public boolean onLongClick(View view) {
        // Only a touch long press drags, and not while the pages are scrolling.
        if (!view.isInTouchMode() || isPageMoving()) {
            return false;
        }
        return onBeginDrag(view);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    protected void handleChildViewAdded(View child) {
        forceDrawAllChildrenNextFrame = true;
        invalidate();
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        handleChildViewAdded(child);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }

    /** Whether a drop on this view is accepted. */
    public boolean canAcceptDrop() {
        return false;
    }

    /** Called when a drag leaves this view. */
    public void onDragExit() {
    }

    /** Called when a drag started here has ended. */
    public void onDragFinished() {
    }

    /** Called when an item dragged from here was dropped on target, or the drop failed. */
    public void onDropCompleted(View target, DragObject dragObject, boolean success, boolean isFirstFling) {
    }
}
