/*
 * Touch listener for the sidebar content that returns false, so each event still goes to the
 * view's own onTouchEvent.
 */
package com.oplus.sidebar.ui;

import android.view.MotionEvent;
import android.view.View;

final class IgnoreTouchListener implements View.OnTouchListener {
    final SidebarWindow owner;

    IgnoreTouchListener(SidebarWindow sidebarWindow) {
        this.owner = sidebarWindow;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
