package com.oplus.kkscreenshot.view;

/**
 * Told the pen width (px) picked in a StrokeWidthLinearLayout.
 */
public interface OnStrokeWidthChangeListener {
    void onStrokeWidthChanged(int width);
}
