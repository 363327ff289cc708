/*
 * Requests a new layout of the horizontal list when run, so a relayout can be posted to run later.
 */
package com.oplus.sidebar.ui;

final class RelayoutRunnable implements Runnable {
    final HorizontalListView listView;

    RelayoutRunnable(HorizontalListView horizontalListView) {
        listView = horizontalListView;
    }

    public final void run() {
        listView.requestLayout();
    }
}
