/*
 * Runnable that ends the current process by killing its own pid; RestoreConfirmListener posts it
 * one second after a restore.
 */
package com.oplus.launcher.setting.fragment;

final class KillProcessTask implements Runnable {
    final RestoreConfirmListener confirmListener;

    KillProcessTask(RestoreConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public final void run() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
