/*
 * A TextView tab indicator that passes key-down and key-up events to TabKeyHandler.handleKeyEvent
 * first, with the view itself as target, and uses the normal TextView key handling only when that
 * call returns false.
 */
package com.oplus.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

public class AccessibleTabView extends TextView {
    public AccessibleTabView(Context context) {
        super(context);
    }

    public AccessibleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccessibleTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return TabKeyHandler.handleKeyEvent(this, keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return TabKeyHandler.handleKeyEvent(this, keyCode, event) || super.onKeyUp(keyCode, event);
    }
}
