/*
 * Ends a timed drag on the grid view's handler thread by stopping the drag, refreshing the items
 * and then relaying out, in that order.
 */
package com.oplus.switchwidget.util;

final class DragRefreshTask implements Runnable {
    final DragTimerTask task;

    DragRefreshTask(final DragTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.owner.stopDragging();
        this.task.owner.updateItems();
        this.task.owner.refreshLayout();
    }
}
