package com.oplus.launcher;

import android.graphics.Rect;

/**
 * Told the insets (status and navigation bars) its content must keep clear of.
 */
public interface ContentInsetsListener {
    void applyContentInsets(Rect insets);
}
