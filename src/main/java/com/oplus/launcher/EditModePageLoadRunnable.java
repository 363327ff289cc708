/*
 * Runs after a page lays out. It takes the preview size from the page's first child, or from the
 * given cell size when the page is empty, and sets it on the shared preview generator. It then
 * loads icons at once, defers itself, or places the pending items, and finally clears the page's
 * layout listener.
 */
package com.oplus.launcher;

import java.util.ArrayList;

final class EditModePageLoadRunnable implements Runnable {
    final EditModePagedView pagedView;
    final PageLayout layout;
    final int pageIndex;
    final int cellX;
    final int cellY;
    final ArrayList pending;
    final boolean reposition;

    EditModePageLoadRunnable(EditModePagedView pagedView, int cellX, int cellY, PageLayout layout, boolean reposition, int pageIndex, ArrayList pending) {
        this.pagedView = pagedView;
        this.cellX = cellX;
        this.cellY = cellY;
        this.layout = layout;
        this.reposition = reposition;
        this.pageIndex = pageIndex;
        this.pending = pending;
    }

    @Override // java.lang.Runnable
    public void run() {
        int maxXY1 = this.cellX;
        int maxXY2 = this.cellY;
        if (this.layout.getChildCount() > 0) {
            PagedViewWidget child1 = (PagedViewWidget) this.layout.getChildAt(0);
            // The first child's preview size stands for the whole page; getPreviewSize returns
            // width then height.
            int[] xy = child1.getPreviewSize();
            maxXY1 = xy[0];
            maxXY2 = xy[1];
        }
        this.pagedView.previewGenerator.setPreviewSize(maxXY1, maxXY2, this.pagedView.cellLayout);
        // Reposition loads and applies icons synchronously through a new IconLoadTask. With
        // deferLoading set, this runnable is queued in deferredPreloads. Otherwise placeItems lays
        // out the pending items.
        if (this.reposition) {
            IconLoadTask loader = new IconLoadTask(this.pageIndex, this.pending, maxXY1, maxXY2, null, null, this.pagedView.previewGenerator);
            EditModePagedView.loadIcon(this.pagedView, null, loader);
            EditModePagedView.applyLoadedIcons(this.pagedView, loader);
        } else if (this.pagedView.deferLoading) {
            this.pagedView.deferredPreloads.add(this);
        } else {
            EditModePagedView.placeItems(this.pagedView, this.pageIndex, this.pending, maxXY1, maxXY2);
        }
        this.layout.setOnLayoutListener(null);
    }
}
