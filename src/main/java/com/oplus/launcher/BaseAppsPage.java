package com.oplus.launcher;

import android.view.View;
import android.view.ViewGroup;

/**
 * A page of apps in a paged view. As a grid page it holds icons placed in cells
 * (addViewToCellLayout); a page with its own content view (a list) lays that view over the
 * whole page and overrides the section and reload methods.
 */
public class BaseAppsPage extends ViewGroup {
    /** The paged view this page belongs to. */
    public PagedView pagedView;
    /** The tab (APPS or a drawer group) whose apps the page shows. */
    public CharSequence tabTag;

    private int cellCountX = 1;
    private int cellCountY = 1;
    private int fixedCellWidth;
    private int fixedCellHeight;
    private int cellWidth;
    private int cellHeight;

    public BaseAppsPage(Launcher launcher, View pagedView, String tabTag) {
        super(launcher);
        this.pagedView = (PagedView) pagedView;
        this.tabTag = tabTag;
    }

    public void setGridSize(int countX, int countY) {
        cellCountX = Math.max(1, countX);
        cellCountY = Math.max(1, countY);
        requestLayout();
    }

    /** Gives the cells a fixed size instead of an even share of the page. */
    public void applySize(int width, int height) {
        fixedCellWidth = width;
        fixedCellHeight = height;
        requestLayout();
    }

    public int getCellWidth() {
        return fixedCellWidth > 0 ? fixedCellWidth : cellWidth;
    }

    public int getCellHeight() {
        return fixedCellHeight > 0 ? fixedCellHeight : cellHeight;
    }

    /** Puts an icon in the cell its layout parameters name. */
    public void addViewToCellLayout(View child, int index, int childId, CellLayout.LayoutParams params, boolean markCells) {
        child.setId(childId);
        addView(child, index, params);
    }

    public void removeAllViewsOnPage() {
        removeAllViews();
        setLayerType(LAYER_TYPE_NONE, null);
    }

    /** Detaches the items from key handling before the page is moved out of its paged view. */
    public void resetPage() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setOnKeyListener(null);
        }
    }

    public int getPageCount() {
        return 1;
    }

    /** Fills the page again from its paged view's apps. */
    public void reloadItems() {
    }

    /** Lets go of the views the page shows. */
    public void releaseViews() {
    }

    /** Returns the page to its first state, scrolled to the top. */
    public void reset() {
    }

    /** Shows the given section at once. */
    public void scrollToSection(int section) {
    }

    /** Scrolls smoothly to the given section. */
    public void smoothScrollToSection(int section) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = getSuggestedMinimumHeight();
        }
        width = Math.max(width, getSuggestedMinimumWidth());
        int contentWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int contentHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        cellWidth = contentWidth / cellCountX;
        cellHeight = contentHeight / cellCountY;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child.getLayoutParams() instanceof CellLayout.LayoutParams) {
                child.measure(MeasureSpec.makeMeasureSpec(getCellWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getCellHeight(), MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childLeft = getPaddingLeft();
            int childTop = getPaddingTop();
            if (child.getLayoutParams() instanceof CellLayout.LayoutParams) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
                childLeft += lp.cellX * getCellWidth();
                childTop += lp.cellY * getCellHeight();
            }
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
