package com.oplus.switchwidget.util;

/**
 * Lifts the pressed item once the press lasted the long-press time.
 */
final class DragStartRunnable implements Runnable {
    final DraggableGridView owner;

    DragStartRunnable(DraggableGridView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.startDragging();
    }
}
