package com.oplus.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The percentage shown in the middle of the boost widget's progress ring.
 */
public class ClearProgressTextView extends TextView {

    public ClearProgressTextView(Context context) {
        super(context);
    }

    public ClearProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int percent) {
        setText(percent + "%");
    }

    /** Sets the text size in pixels. */
    public void updateTextSize(int sizePx) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }
}
