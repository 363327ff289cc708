/*
 * Runnable that calls the pager's turnPageAtEdge when run, so the call can be posted for later.
 */
package com.oplus.draggablegridviewpager;

final class PagerRefreshTask implements Runnable {
    final DraggableGridViewPager pager;

    PagerRefreshTask(DraggableGridViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void run() {
        this.pager.turnPageAtEdge();
    }
}
