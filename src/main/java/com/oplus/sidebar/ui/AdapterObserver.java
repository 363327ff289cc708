/*
 * Relays adapter data-set events to the HorizontalListView it holds. For each event it clears the
 * list's data state, cancels any pending press, and forces a redraw and a relayout so rows are
 * built again from the adapter.
 */
package com.oplus.sidebar.ui;

import android.database.DataSetObserver;

final class AdapterObserver extends DataSetObserver {
    final HorizontalListView listView;

    AdapterObserver(HorizontalListView horizontalListView) {
        super();
        listView = horizontalListView;
    }

    /**
     * Unlike onInvalidated, this calls markDataChanged first and never calls reset() on the list.
     */
    public final void onChanged() {
        HorizontalListView.markDataChanged(listView);
        HorizontalListView.resetDataState(listView);
        listView.cancelPress();
        listView.invalidate();
        listView.requestLayout();
    }

    /**
     * Calls reset() on the list in place of markDataChanged, then redraws and relayouts.
     */
    public final void onInvalidated() {
        HorizontalListView.resetDataState(listView);
        listView.cancelPress();
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
