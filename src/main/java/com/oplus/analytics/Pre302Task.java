/*
 * Resolves a landing URL through UrlResolver on a pool thread and reports success or failure, plus
 * the load time, to StatsReporter. It then passes the resolved URL, or null, to the callback on
 * that same pool thread rather than the main thread.
 */
package com.oplus.analytics;

import android.content.Context;

import com.oplus.ad.UrlResolver;

final class Pre302Task implements Runnable {
    final Context appContext;
    final ResultCallback callback;
    final int mode;
    final String referer;
    final String url;

    public Pre302Task(String url, int mode, String referer, Context context, ResultCallback callback) {
        this.url = url;
        this.mode = mode;
        this.referer = referer;
        // Stores the application context, which StatsReporter receives for every report.
        this.appContext = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public final void run() {
        String rawUrl = null;
        try {
            long startTime = System.currentTimeMillis();
            rawUrl = UrlResolver.resolveFinalUrl(this.url, this.referer);
            long endTime = System.currentTimeMillis();
            if (rawUrl == null) {
                new StringBuilder("302处理失败").append(this.url);
                StatsReporter.reportEvent(this.appContext, "pre302_fail");
            } else {
                new StringBuilder("302处理成功").append(this.url);
                StatsReporter.reportEvent(this.appContext, "pre302_suc");
                // Measured in whole seconds, truncated: 2500 ms is reported as "2".
                StatsReporter.reportEventType(this.appContext, "pre302_suc_load_time", String.valueOf((int) ((endTime - startTime) / 1000L)));
            }
        } catch (Exception execption) {
            execption.printStackTrace();
        }
        // Reached after success, failure and a thrown exception; in the last case rawUrl is still
        // null.
        if (this.callback != null) {
            this.callback.onResult(rawUrl);
        }
    }
}
