/*
 * Closes the import progress dialog, then kills this app's own process; ImportTask posts it one
 * second after the import finishes.
 */
package com.oplus.launcher.desktopimport;

final class RestartRunnable implements Runnable {
    final ImportTask task;

    RestartRunnable(ImportTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.progressDialog.dismiss();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
