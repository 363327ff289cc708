package com.oplus.launcher;

import android.graphics.Rect;

/**
 * Reusable rectangles for laying out pages.
 */
final class RectCache extends ObjectPool {
    @Override
    protected Object create() {
        return new Rect();
    }
}
