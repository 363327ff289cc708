package com.oplus.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A row of an app list that can be marked as the one a scroll was heading for.
 */
public class HighlightableView extends FrameLayout {
    private static final int HIGHLIGHT_COLOR = 0x334FC3F7;

    public HighlightableView(Context context) {
        super(context);
    }

    public HighlightableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighlighted(boolean highlighted) {
        setBackgroundColor(highlighted ? HIGHLIGHT_COLOR : 0);
    }
}
