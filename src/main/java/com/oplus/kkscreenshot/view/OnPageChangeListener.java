package com.oplus.kkscreenshot.view;

/**
 * Told, after each stroke, undo or redo of a PaintSurfaceView, how many strokes show (pageIndex)
 * out of how many can be redone up to (totalPage).
 */
public interface OnPageChangeListener {
    void onPageChanged(int pageIndex, int totalPage);
}
