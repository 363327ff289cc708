package com.oplus.ad;

import android.content.DialogInterface;

/**
 * cancel(true) may interrupt the request. AsyncTask then skips onPostExecute, so nothing is
 * opened.
 */
final class AdLoadCancelListener implements DialogInterface.OnCancelListener {
    final AdAppLoadTask loadTask;

    AdLoadCancelListener(AdAppLoadTask adAppLoadTask) {
        this.loadTask = adAppLoadTask;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.loadTask != null && !this.loadTask.isCancelled()) {
            this.loadTask.cancel(true);
        }
    }
}
