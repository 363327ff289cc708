package com.oplus.launcher;

import android.view.ViewGroup;

/**
 * Layout parameters of a page of a paged view.
 */
public class PagedViewLayoutParams extends ViewGroup.LayoutParams {
    public PagedViewLayoutParams(int width, int height) {
        super(width, height);
    }
}
