/*
 * Scroll listener for the all-apps list view. On each scroll it records whether the list sits at
 * its top and works out the section labels of the first and last visible rows for the section
 * listener. Once a pending scroll target comes into view, it highlights that row and clears the
 * target.
 */
package com.oplus.launcher;

import android.view.View;
import android.widget.AbsListView;

import com.oplus.launcher.util.TransliteratorManager;

final class VisibleItemScrollListener implements AbsListView.OnScrollListener {
    final AllAppsPagedView pagedView;

    VisibleItemScrollListener(AllAppsPagedView allAppsPagedView) {
        this.pagedView = allAppsPagedView;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        String section;
        String end;
        // The list counts as at the top only when item 0 is first and its view is less than 3 px
        // from the top edge; a missing child counts as not at the top.
        if (firstVisibleItem == 0) {
            View child = absListView.getChildAt(firstVisibleItem);
            if (child == null || Math.abs(child.getTop()) >= 3) {
                this.pagedView.atTop = false;
            } else {
                this.pagedView.atTop = true;
            }
        } else {
            this.pagedView.atTop = false;
        }
        StringBuilder sb = new StringBuilder("firstVisibleItem= ");
        sb.append(firstVisibleItem);
        sb.append("  visibleItemCount= ");
        sb.append(visibleItemCount);
        // The labels come from the paged view's own list, children 0 and visibleItemCount - 1, not
        // from the view passed in.
        View leftview = this.pagedView.listView.getChildAt(0);
        View rightview = this.pagedView.listView.getChildAt(visibleItemCount - 1);
        if (leftview != null && (leftview.getTag() instanceof BaseItemInfo)) {
            BaseItemInfo item = (BaseItemInfo) leftview.getTag();
            // A header row always maps to section "1". Other rows use the section indexer when it
            // is set, and otherwise the title's initial from TransliteratorManager.
            if (item instanceof HeaderItemInfo) {
                section = "1";
            } else if (this.pagedView.sectionIndexer != null) {
                section = this.pagedView.sectionIndexer.getSectionName((String) item.title);
            } else {
                section = TransliteratorManager.getInstance().getInitial((String) item.title);
            }
        } else {
            // A missing view or one without an item tag gives an empty label.
            section = "";
        }
        // The end label has no header check, so a header in the last visible slot also goes
        // through the indexer or the initial.
        if (rightview != null && (rightview.getTag() instanceof BaseItemInfo)) {
            BaseItemInfo item = (BaseItemInfo) rightview.getTag();
            if (this.pagedView.sectionIndexer != null) {
                end = this.pagedView.sectionIndexer.getSectionName((String) item.title);
            } else {
                end = TransliteratorManager.getInstance().getInitial((String) item.title);
            }
        } else {
            end = "";
        }
        if (this.pagedView.sectionListener != null) {
            this.pagedView.sectionListener.onSectionChanged(section, end, false);
        }
        // The target must be positive and inside the visible range. For example, target 12 with
        // first 10 and count 5 maps to child 2.
        if (this.pagedView.pendingScrollPosition > 0 && this.pagedView.pendingScrollPosition >= firstVisibleItem && this.pagedView.pendingScrollPosition < firstVisibleItem + visibleItemCount) {
            View child = absListView.getChildAt(this.pagedView.pendingScrollPosition - firstVisibleItem);
            if (child != null) {
                if (child instanceof HighlightableView) {
                    // Only one view is highlighted at a time: a different child takes the
                    // highlight from the previous one, and the same child is left as it is.
                    if (this.pagedView.highlightedView == null) {
                        this.pagedView.highlightedView = (HighlightableView) child;
                        this.pagedView.highlightedView.setHighlighted(true);
                    } else if (this.pagedView.highlightedView != child) {
                        this.pagedView.highlightedView.setHighlighted(false);
                        this.pagedView.highlightedView = (HighlightableView) child;
                        this.pagedView.highlightedView.setHighlighted(true);
                    }
                }
            }
            // The target is cleared once it is visible, even if its view was missing or not
            // highlightable, so the highlight is attempted only once.
            this.pagedView.pendingScrollPosition = -1;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
