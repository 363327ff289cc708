/*
 * Sleeps for a fixed delay on the calling thread and then loads the item's icon. Whether or not
 * the load throws, it calls deliver(true) on the task if the item reports that it was cancelled.
 */
package com.oplus.launcher;

final class DelayedLoadTask implements IconLoadCallback {

    final AppsCustomizePagedView pagedView;
    final int delayMillis;

    DelayedLoadTask(AppsCustomizePagedView pagedView2, int delayMillis2) {
        this.pagedView = pagedView2;
        this.delayMillis = delayMillis2;
    }

    @Override
    public final void onIconLoaded(ItemInfo itemInfo, IconLoadTask loadTask) {
        try {
            try {
                Thread.sleep(this.delayMillis);
            } catch (Exception e) {
            }
            AppsCustomizePagedView.loadIcon(this.pagedView, itemInfo, loadTask);
        } finally {
            if (itemInfo.isCancelled()) {
                loadTask.deliver(true);
            }
        }
    }
}
