package com.oplus.launcher;

/**
 * The item always leaves runningTasks. Only non-cancelled items go on to applyLoadedIcons.
 */
final class TaskCompletionCallback implements IconLoadCallback {

    final AppsCustomizePagedView pagedView;

    TaskCompletionCallback(AppsCustomizePagedView pagedView2) {
        this.pagedView = pagedView2;
    }

    @Override
    public final void onIconLoaded(ItemInfo itemInfo, IconLoadTask iconLoadTask) {
        this.pagedView.runningTasks.remove(itemInfo);
        if (!itemInfo.isCancelled()) {
            AppsCustomizePagedView.applyLoadedIcons(this.pagedView, iconLoadTask);
        }
    }
}
