/*
 * Hides the controller on each ACTION_DOWN (action 0), whatever the view. It returns true for
 * every event, so the listener consumes the whole gesture and later events keep arriving here.
 */
package com.oplus.sidebar.ui;

import android.view.MotionEvent;
import android.view.View;

final class HandleResetTouchListener implements View.OnTouchListener {

    final DragHandleController owner;

    HandleResetTouchListener(DragHandleController controller) {
        this.owner = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                this.owner.hide();
                break;
        }
        return true;
    }
}
