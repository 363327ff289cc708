/*
 * Calls the pager's dataSetChanged for both the change event and the invalidation event from its
 * adapter, so the two are handled the same way.
 */
package com.oplus.draggablegridviewpager;

import android.database.DataSetObserver;

final class PagerDataSetObserver extends DataSetObserver {
    final DraggableGridViewPager pager;

    PagerDataSetObserver(DraggableGridViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onChanged() {
        this.pager.dataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        this.pager.dataSetChanged();
    }
}
