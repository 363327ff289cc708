/*
 * Forwards both adapter data changes and invalidations to the same call, refreshPinnedSection on
 * the list view it was built with.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.database.DataSetObserver;

final class ListViewDataObserver extends DataSetObserver {
    final PinnedSectionListView listView;

    ListViewDataObserver(PinnedSectionListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public final void onChanged() {
        listView.refreshPinnedSection();
    }

    @Override
    public final void onInvalidated() {
        listView.refreshPinnedSection();
    }
}
