/*
 * Reacts to scrolling of a PinnedSectionListView, first passing each scroll event on to view.a
 * whenever that field is set.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.widget.AbsListView;
import android.widget.ListAdapter;

final class PinnedScrollListener
implements AbsListView.OnScrollListener {
    final PinnedSectionListView view;

    PinnedScrollListener(PinnedSectionListView pinnedSectionListView) {
        this.view = pinnedSectionListView;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.view.a != null) {
            this.view.a.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        ListAdapter adapter = this.view.getAdapter();
        // With no adapter or no visible rows there is nothing to inspect, so it returns without
        // calling view.b().
        if (adapter == null || visibleItemCount == 0) {
            return;
        }
        if (PinnedSectionListView.a(adapter, adapter.getItemViewType(firstVisibleItem))) {
            // When the first visible item's view type passes the PinnedSectionListView.a check,
            // view.a gets that position twice only if the top child is not flush with the top
            // padding; a flush child falls through to view.b().
            if (this.view.getChildAt(0).getTop() != this.view.getPaddingTop()) {
                this.view.a(firstVisibleItem, firstVisibleItem, visibleItemCount);
                return;
            }
        } else {
            int sectionPosition = this.view.a(firstVisibleItem);
            // A negative result from view.a(firstVisibleItem) also falls through to view.b().
            if (sectionPosition >= 0) {
                this.view.a(sectionPosition, firstVisibleItem, visibleItemCount);
                return;
            }
        }
        this.view.b();
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (this.view.a != null) {
            this.view.a.onScrollStateChanged(absListView, scrollState);
        }
    }
}
