/*
 * Called when an asynchronous icon load ends: it drops the item from the view's pending async
 * tasks and applies the loaded icons unless the item was cancelled.
 */
package com.oplus.launcher;

final class TaskCompleteCallback implements IconLoadCallback {
    final EditModePagedView pagedView;

    TaskCompleteCallback(EditModePagedView pagedView) {
        this.pagedView = pagedView;
    }

    @Override // com.oplus.launcher.IconLoadCallback
    public void onIconLoaded(ItemInfo info, IconLoadTask task) {
        this.pagedView.asyncLoadTasks.remove(info);
        if (!info.isCancelled()) {
            EditModePagedView.applyLoadedIcons(this.pagedView, task);
        }
    }
}
