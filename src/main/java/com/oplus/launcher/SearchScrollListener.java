/*
 * Scroll listener for the search view whose two callbacks both do nothing, so attaching it leaves
 * scrolling behaviour unchanged.
 */
package com.oplus.launcher;

import android.widget.AbsListView;

final class SearchScrollListener implements AbsListView.OnScrollListener {
    final AppsYaHooSearchView view;

    SearchScrollListener(AppsYaHooSearchView view) {
        this.view = view;
    }

    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
