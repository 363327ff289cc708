/*
 * Lets the user drag the bottom handle of the handle editor vertically. A down press records the
 * raw Y start. Each move previews the offset as a translation, but only while it stays within the
 * limits. Release adds the offset to the controller's bottomBound and lays the handles out again.
 */
package com.oplus.sidebar.ui;

import android.view.MotionEvent;
import android.view.View;

final class BottomHandleTouchListener implements View.OnTouchListener {
    final DragHandleController controller;

    BottomHandleTouchListener(DragHandleController dragHandleController) {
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
                // A zero offset means no move passed the checks, so the bounds stay as they were
                // and no relayout runs.
                if (controller.dragOffset != 0) {
                    controller.bottomBound += controller.dragOffset;
                    controller.updateLayoutParams();
                }

                // The translation was only a preview; the relayout from the new bottomBound now
                // places the handle, so the translation is cleared.
                controller.bottomHandle.setTranslationY(0);
                controller.dragStartY = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                float currentY = motionEvent.getRawY();
                float difference = currentY - controller.dragStartY;

                // Check for drag handle going beyond boundaries
                if (Math.abs(difference) > controller.touchSlop &&
                        controller.bottomBound + difference >
                                controller.topBound + controller.minGap &&
                        controller.bottomBound + difference + controller.handleSize <
                                DragHandleController.maxHandleBottom(controller)) {
                    // The difference is measured from the down position, so each accepted move
                    // replaces the offset instead of adding to it. Example: with bounds 400..900,
                    // minGap 120 and handleSize 80, a difference of -450 gives 450, which is not
                    // above 520, so it is ignored and the last accepted offset stays.
                    controller.dragOffset = difference;
                    controller.bottomHandle.setTranslationY(controller.dragOffset);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                controller.dragStartY = 0;
                break;
        }

        // Always consumes the event so this handle keeps receiving the rest of the gesture.
        return true;
    }
}
