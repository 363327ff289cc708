package com.oplus.launcher;

import android.view.KeyEvent;
import android.view.View;

/**
 * Moves the focus between tabs and their content with the arrow keys.
 */
public final class TabKeyHandler {

    private TabKeyHandler() {
    }

    /** True when the key moved the focus. */
    public static boolean handleKeyEvent(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int direction;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = View.FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = View.FOCUS_RIGHT;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = View.FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = View.FOCUS_DOWN;
                break;
            default:
                return false;
        }
        View next = view.focusSearch(direction);
        return next != null && next != view && next.requestFocus(direction);
    }
}
