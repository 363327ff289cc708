package com.oplus.kkscreenshot.view;

/**
 * Told the pen colour picked in a ColorPenLinearLayout.
 */
public interface OnColorChangeListener {
    void onColorChanged(int color);
}
