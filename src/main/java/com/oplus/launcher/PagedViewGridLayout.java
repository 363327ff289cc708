package com.oplus.launcher;

import android.content.Context;
import android.view.View;
import android.widget.GridLayout;

/**
 * A page of a paged view laid out as a grid of widget or wallpaper previews. A task set with
 * setOnLayoutListener runs after each layout until it is cleared.
 */
public class PagedViewGridLayout extends GridLayout implements PageLayout {
    private final int cellCountX;
    private final int cellCountY;
    private Runnable onLayoutListener;

    public PagedViewGridLayout(Context context, int cellCountX, int cellCountY) {
        super(context);
        this.cellCountX = cellCountX;
        this.cellCountY = cellCountY;
    }

    public int getCellCountX() {
        return cellCountX;
    }

    @Override
    public void setOnLayoutListener(Runnable listener) {
        onLayoutListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (onLayoutListener != null) {
            onLayoutListener.run();
        }
    }

    public void removeAllViewsOnPage() {
        removeAllViews();
        onLayoutListener = null;
        setLayerType(LAYER_TYPE_NONE, null);
    }

    /** Detaches the items from key handling before the page is moved out of its paged view. */
    public void resetGrid() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setOnKeyListener(null);
        }
    }

    @Override
    public void setChildrenDrawingCacheEnabled(boolean enabled) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.setDrawingCacheEnabled(enabled);
            if (enabled && child.isHardwareAccelerated()) {
                child.buildDrawingCache(true);
            }
        }
    }

    @Override
    public void setChildrenDrawnWithCacheEnabled(boolean enabled) {
        super.setChildrenDrawnWithCacheEnabled(enabled);
    }
}
