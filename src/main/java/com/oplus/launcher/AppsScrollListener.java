package com.oplus.launcher;

import android.widget.AbsListView;

/**
 * Follows the scrolling of the sectioned drawer list: marks the section at the top on the ruler
 * and keeps the pull-down interception to the list's top.
 */
final class AppsScrollListener implements AbsListView.OnScrollListener {
    final AppsPinnedHeaderPage page;

    AppsScrollListener(AppsPinnedHeaderPage page) {
        this.page = page;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        page.interceptEnabled = page.isScrolledToTop();
        if (page.rulerView != null && page.sectionAdapter != null && totalItemCount > 0
                && page.pagedView.getPageAt(page.pagedView.getCurrentPage()) == page) {
            page.rulerView.setCurrentSection(page.sectionAdapter.getSectionForPosition(firstVisibleItem));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
