/*
 * Runs LauncherModel.checkItemInfo for one item while holding bgLock, passing along the stack
 * trace captured when the task was created.
 */
package com.oplus.launcher;

final class ItemUpdateTask implements Runnable {
    final long id;
    final BaseItemInfo info;
    final StackTraceElement[] stackTrace;

    ItemUpdateTask(long id, BaseItemInfo info, StackTraceElement[] elements) {
        this.id = id;
        this.info = info;
        stackTrace = elements;
    }

    @Override
    public final void run() {
        synchronized (LauncherModel.bgLock) {
            LauncherModel.checkItemInfo(id, info, stackTrace);
        }
    }
}
