package com.oplus.launcher;

import android.content.Context;
import android.view.ViewGroup;

/**
 * An empty page measured like the edit mode's pages, from which the size a widget of a given
 * span takes is estimated (for its preview).
 */
public class PagedViewCellLayout extends ViewGroup {
    private int cellCountX = 4;
    private int cellCountY = 4;

    public PagedViewCellLayout(Context context) {
        super(context);
    }

    public void setGridSize(int countX, int countY) {
        cellCountX = countX;
        cellCountY = countY;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /** The width of hSpan cells. */
    public int estimateCellWidth(int hSpan) {
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, width) * hSpan / cellCountX;
    }

    /** The height of vSpan cells. */
    public int estimateCellHeight(int vSpan) {
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, height) * vSpan / cellCountY;
    }
}
