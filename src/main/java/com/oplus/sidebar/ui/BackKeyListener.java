/*
 * Handles the back key for the sidebar window: while the sidebar is shown, the first back press
 * asks the callback to hide it.
 */
package com.oplus.sidebar.ui;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
    final SidebarWindow owner;

    BackKeyListener(SidebarWindow sidebarWindow) {
        this.owner = sidebarWindow;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the initial ACTION_DOWN counts, so holding back sends a single hide request; other
        // keys, repeats and up events return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            // hide sidebar when user presses back
            if (owner.shown) {
                owner.callback.requestHide();
                return true;
            }
        }
        return false;
    }
}
