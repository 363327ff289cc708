package com.oplus.ad;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.TimerTask;

/**
 * Timeout fallback, run on the Timer thread. If the resolve task is still live, it is cancelled
 * and the unresolved url is opened. source is always null here.
 */
final class AdLoadTimeoutTask extends TimerTask {
    final AdAppLoadTask loadTask;
    final ProgressDialog progressDialog;
    final Context context;
    final String url;
    final String source;

    AdLoadTimeoutTask(AdAppLoadTask adAppLoadTask, ProgressDialog progressDialog, Context context, String str) {
        this.loadTask = adAppLoadTask;
        this.progressDialog = progressDialog;
        this.context = context;
        this.url = str;
        this.source = null;
    }

    @Override
    public final void run() {
        if (!this.loadTask.isCancelled()) {
            this.progressDialog.dismiss();
            this.loadTask.cancel(true);
            AdAppRecommendActivity.openResolvedUrl(this.context, this.url, this.source);
        }
    }
}
