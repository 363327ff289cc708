/*
 * Drags the whole handle group at once. Each move translates the centre, top and bottom handles
 * together. Release shifts both topBound and bottomBound by the same offset, so the gap between
 * them is unchanged. The limits come from the controller's minHandleTop and maxHandleBottom, which
 * depend on the screen height and vertical margin.
 */
package com.oplus.sidebar.ui;

import android.view.MotionEvent;
import android.view.View;

final class CenterHandleTouchListener implements View.OnTouchListener {
    final DragHandleController controller;

    CenterHandleTouchListener(DragHandleController dragHandleController) {
        this.controller = dragHandleController;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                controller.dragStartY = motionEvent.getRawY();
                controller.dragOffset = 0;
                break;

            case MotionEvent.ACTION_UP:
                // Both bounds move by one offset, so bottomBound - topBound is preserved;
                // updateLayoutParams then recomputes the stored percentage from the new top.
                if (controller.dragOffset != 0) {
                    controller.topBound += controller.dragOffset;
                    controller.bottomBound += controller.dragOffset;
                    controller.updateLayoutParams();
                }

                // All three previews are cleared together, since each was moved by the same
                // translation.
                controller.centerHandle.setTranslationY(0);
                controller.topHandle.setTranslationY(0);
                controller.bottomHandle.setTranslationY(0);

                controller.dragStartY = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                float currentY = motionEvent.getRawY();
                // The difference is taken from the down position, not from the previous move.
                float difference = currentY - controller.dragStartY;

                // Check for drag handle going off screen
                if (Math.abs(difference) > controller.touchSlop &&
                        controller.bottomBound + difference <
                                DragHandleController.maxHandleBottom(controller) &&
                        controller.topBound + difference > DragHandleController.minHandleTop(controller)) {
                    // Example: with topBound 300, bottomBound 800, a minimum top of 50 and a
                    // maximum bottom of 1800, a drag of -260 is rejected because 40 is not above
                    // 50, while -200 is accepted.
                    controller.dragOffset = difference;
                    controller.centerHandle.setTranslationY(controller.dragOffset);
                    controller.topHandle.setTranslationY(controller.dragOffset);
                    controller.bottomHandle.setTranslationY(controller.dragOffset);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                controller.dragStartY = 0;
                break;
        }

        return true;
    }
}
