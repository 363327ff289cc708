/*
 * Timer callback that acts only while the grid view is still dragging: it updates the drag state
 * on the timer thread and posts the view work to the grid's handler.
 */
package com.oplus.switchwidget.util;

import java.util.TimerTask;

final class DragTimerTask extends TimerTask {
    final DraggableGridView owner;

    DragTimerTask(final DraggableGridView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.dragging) {
            DraggableGridView.refreshDragState(this.owner);
            this.owner.handler.post(new DragRefreshTask(this));
        }
    }
}
