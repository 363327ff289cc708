/*
 * A black ColorDrawable that reports the width and height given at construction as its intrinsic
 * size, so views sizing themselves to the drawable get those dimensions.
 */
package com.oplus.sidebar.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * A colored drawable with a given size.
 */
public final class SizedColorDrawable extends ColorDrawable {
    private int width;
    private int height;

    public SizedColorDrawable(int w, int h) {
        super(Color.BLACK);
        width = w;
        height = h;
    }

    @Override
    public final int getIntrinsicHeight() {
        return height;
    }

    @Override
    public final int getIntrinsicWidth() {
        return width;
    }
}
