/*
 * Settles one preview size for the page, points the paged view's preview loader at it, and then
 * takes one of three load paths. It clears the container's layout listener after every run,
 * whichever path was taken.
 */
package com.oplus.launcher;

import java.util.ArrayList;

/**
 * Loads widget previews for a page. Forced loads run inline, loads during a transition are
 * deferred, and all others are handed to placeItems.
 */
final class PageLoadRunnable implements Runnable {
    
	final AppsCustomizePagedView pagedView;
    final int pageX;
    final int pageY;
    final PagedViewGridLayout container;
    /**
     * The generation number is passed unchanged to each load path.
     */
    final int generation;
    final ArrayList items;
    final boolean forced;

    PageLoadRunnable(AppsCustomizePagedView pagedView2, int x, int y, PagedViewGridLayout container2, boolean z, int i, ArrayList arrayList) {
        this.pagedView = pagedView2;
        this.pageX = x;
        this.pageY = y;
        this.container = container2;
        this.forced = z;
        this.generation = i;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        int px = this.pageX;
        int py = this.pageY;
        // If the page already has widgets, the first one's preview size replaces the constructor
        // size. For example, with 200x150 given and a first child reporting 180x140, the loader
        // uses 180x140.
        if (this.container.getChildCount() > 0) {
            int firstSpan[] = ((PagedViewWidget) this.container.getChildAt(0)).getPreviewSize();
            px = firstSpan[0];
            py = firstSpan[1];
        }
        // The loader must have its size before any path below reads it.
        this.pagedView.previewLoader.setPreviewSize(px, py, this.pagedView.spacingLayout);
        if (this.forced) {
            // The forced path builds the task itself, passing a null item, and applies the icons
            // on this thread before returning.
            IconLoadTask iconLoadTask = new IconLoadTask(this.generation, this.items, px, py, null, null, this.pagedView.previewLoader);
            AppsCustomizePagedView.loadIcon(this.pagedView, null, iconLoadTask);
            AppsCustomizePagedView.applyLoadedIcons(this.pagedView, iconLoadTask);
        } else if (this.pagedView.inTransition) {
            // The runnable itself is queued, keeping its container, sizes, generation and items.
            this.pagedView.deferredPageLoads.add(this);
        } else {
            AppsCustomizePagedView.placeItems(this.pagedView, this.generation, this.items, px, py);
        }
        this.container.setOnLayoutListener(null);
    }
}
