/*
 * Icon-load callback that sleeps a fixed number of milliseconds, then hands the item and task to
 * EditModePagedView.loadIcon; a cancelled item still has its task delivered with true, even if
 * loading threw.
 */
package com.oplus.launcher;

final class EditModeDelayedLoadTask implements IconLoadCallback {
    final EditModePagedView pagedView;
    final int time;

    EditModeDelayedLoadTask(EditModePagedView pagedView, int time) {
        this.pagedView = pagedView;
        this.time = time;
    }

    @Override // com.oplus.launcher.IconLoadCallback
    public void onIconLoaded(ItemInfo item, IconLoadTask task) {
        try {
            try {
                Thread.sleep(this.time);
            } catch (Exception e) {
            }
            EditModePagedView.loadIcon(this.pagedView, item, task);
        } finally {
            if (item.isCancelled()) {
                task.deliver(true);
            }
        }
    }
}
