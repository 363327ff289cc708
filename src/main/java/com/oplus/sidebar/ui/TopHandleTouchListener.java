/*
 * Drags the top handle alone. Each move previews the offset as the top handle's translation,
 * within the limits. Release adds the offset to topBound and lays the handles out again.
 * bottomBound is untouched, so the centre handle's height changes.
 */
package com.oplus.sidebar.ui;

import android.view.MotionEvent;
import android.view.View;

final class TopHandleTouchListener implements View.OnTouchListener {
    final DragHandleController controller;

    TopHandleTouchListener(DragHandleController dragHandleController) {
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
                // A zero offset means no move passed the limits, so the bounds stay as they were
                // and no relayout runs.
                if (controller.dragOffset != 0) {
                    controller.topBound += controller.dragOffset;
                    controller.updateLayoutParams();
                }

                controller.topHandle.setTranslationY(0);
                controller.dragStartY = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                float currentY = motionEvent.getRawY();
                float difference = currentY - controller.dragStartY;

                // Check for drag handle going beyond boundaries
                if (Math.abs(difference) > controller.touchSlop &&
                        controller.topBound + difference < controller.bottomBound - controller.minGap &&
                        controller.topBound + difference - controller.handleSize > 0) {
                    // Example: with topBound 400, bottomBound 900, minGap 120 and handleSize 80, a
                    // difference of -330 is rejected because 70 - 80 is not above 0, while -300 is
                    // accepted.
                    controller.dragOffset = difference;
                    controller.topHandle.setTranslationY(controller.dragOffset);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                controller.dragStartY = 0;
                break;
        }

        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }
}
