/*
 * Runnable that, only if the pager still has settlePending set when it runs, drops the dragged
 * item and then ends the drag.
 */
package com.oplus.draggablegridviewpager;

final class PagerSettleTask implements Runnable {
    final DraggableGridViewPager pager;

    PagerSettleTask(DraggableGridViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void run() {
        if (this.pager.settlePending) {
            this.pager.dropItem();
            this.pager.endDrag();
        }
    }
}
