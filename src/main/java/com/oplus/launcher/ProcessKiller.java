/*
 * Runnable that kills the app's own process as soon as it runs.
 */
package com.oplus.launcher;

import android.os.Process;

final class ProcessKiller implements Runnable {
    final IconEditDialog owner;

    ProcessKiller(IconEditDialog owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        Process.killProcess(Process.myPid());
    }
}
