/*
 * Set on the sidebar's root frame: a down touch that reaches it while the sidebar is shown asks
 * the callback to hide the sidebar and is consumed; other events pass on.
 */
package com.oplus.sidebar.ui;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {
    final SidebarWindow owner;

    OutsideTouchListener(SidebarWindow sidebarWindow) {
        this.owner = sidebarWindow;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN &&
                owner.shown) {
            owner.callback.requestHide();
            return true;
        }
        return false;
    }
}
