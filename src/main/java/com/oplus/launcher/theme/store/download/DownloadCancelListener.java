/*
 * Cancelling the progress dialog cancels the download task with interruption. Because
 * onPostExecute checks isCancelled, the unzip is then skipped.
 */
package com.oplus.launcher.theme.store.download;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final DownloadTask task;

    DownloadCancelListener(DownloadTask downloadtask) {
        task = downloadtask;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        task.cancel(true);
    }
}
