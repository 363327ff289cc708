package com.oplus.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontally scrolling row of item views, each tagged with its item.
 */
public class PagedItemsView extends HorizontalScrollView {
    /** The item views, in order. */
    LinearLayout itemsContainer;

    public PagedItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsContainer = new LinearLayout(context);
        itemsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemsContainer);
    }
}
