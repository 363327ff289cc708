package com.oplus.launcher;

import android.view.View;
import android.widget.AbsListView;

import com.oplus.launcher.util.TransliteratorManager;

/**
 * Keeps the index bar's highlighted range in step with the first and last visible list rows.
 */
final class AppListScrollListener implements AbsListView.OnScrollListener {
    final AppListModel owner;

    AppListScrollListener(AppListModel appListModel) {
        this.owner = appListModel;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        String firstInitial;
        String lastInitial;
        // atTop is true only while the first adapter item is the first one visible.
        if (firstVisibleItem == 0) {
            this.owner.atTop = true;
        } else {
            this.owner.atTop = false;
        }
        View firstChild = this.owner.listView.getChildAt(0);
        // With no visible items this index is -1, getChildAt returns null, and the last initial
        // becomes empty.
        View lastChild = this.owner.listView.getChildAt(visibleItemCount - 1);
        // A row whose tag is not a ListItemInfo, or a missing row, contributes an empty initial.
        if (firstChild == null || !(firstChild.getTag() instanceof ListItemInfo)) {
            firstInitial = "";
        } else {
            ListItemInfo firstItem = (ListItemInfo) firstChild.getTag();
            // A custom initialResolver, when set, takes precedence over TransliteratorManager.
            firstInitial = this.owner.initialResolver != null ? this.owner.initialResolver.getInitial((String) firstItem.title) : TransliteratorManager.getInstance().getInitial((String) firstItem.title);
        }
        if (lastChild == null || !(lastChild.getTag() instanceof ListItemInfo)) {
            lastInitial = "";
        } else {
            ListItemInfo lastItem = (ListItemInfo) lastChild.getTag();
            lastInitial = this.owner.initialResolver != null ? this.owner.initialResolver.getInitial((String) lastItem.title) : TransliteratorManager.getInstance().getInitial((String) lastItem.title);
        }
        if (this.owner.indexBar != null) {
            this.owner.indexBar.setVisibleRange(firstInitial, lastInitial, false);
        }
    }
}
