package com.oplus.launcher;

/**
 * Runs when a smooth scroll to a section should have ended, and puts the row of the section's
 * first item at the top in case the scroll stopped short.
 */
final class AppsScrollToPositionTask implements Runnable {
    final AppsPinnedHeaderPage page;
    final Object item;

    AppsScrollToPositionTask(AppsPinnedHeaderPage page, Object item) {
        this.page = page;
        this.item = item;
    }

    @Override
    public void run() {
        if (page.sectionAdapter == null || item == null) {
            return;
        }
        int position = page.sectionAdapter.getItemPosition(item);
        if (position >= 0 && position != page.listView.getFirstVisiblePosition()) {
            page.listView.setSelection(position);
        }
    }
}
