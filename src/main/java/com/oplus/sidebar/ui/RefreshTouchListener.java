/*
 * Restores the controller's maximum bounds on each ACTION_DOWN (action 0). It returns true for
 * every event, so the listener consumes the whole gesture and later events keep arriving here.
 */
package com.oplus.sidebar.ui;

import android.view.MotionEvent;
import android.view.View;

final class RefreshTouchListener implements View.OnTouchListener {

    final DragHandleController owner;

    RefreshTouchListener(DragHandleController controller) {
        this.owner = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                this.owner.restoreMaxBounds();
                break;
        }
        return true;
    }
}
