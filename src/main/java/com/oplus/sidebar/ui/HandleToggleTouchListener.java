/*
 * On ACTION_DOWN, flips the controller's location between 1 and 0, labels the button ">>" for 1
 * and "<<" for 0, then refreshes the handles. Any location other than 1 becomes 1.
 */
package com.oplus.sidebar.ui;

import android.view.MotionEvent;
import android.view.View;

final class HandleToggleTouchListener implements View.OnTouchListener {

    final DragHandleController owner;

    HandleToggleTouchListener(DragHandleController controller) {
        this.owner = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                if (this.owner.location == 1) {
                    this.owner.location = 0;
                    this.owner.locationButton.setText("<<");
                } else {
                    this.owner.location = 1;
                    this.owner.locationButton.setText(">>");
                }
                this.owner.refreshHandles();
                break;
        }
        return true;
    }
}
