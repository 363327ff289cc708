/*
 * Resolves a URL with UrlResolver's fallback variant on a pool thread. It then posts a
 * CallbackRunnable to the main handler, so the callback receives the result, null on failure, on
 * the main thread.
 */
package com.oplus.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.oplus.ad.UrlResolver;

final class PreloadTask implements Runnable {
    final Context appContext;
    final ResultCallback callback;
    final String host;
    final String url;

    public PreloadTask(String url, String host, Context context, ResultCallback callback) {
        this.url = url;
        this.host = host;
        this.appContext = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public final void run() {
        String rawUrl = null;
        try {
            System.currentTimeMillis();
            rawUrl = UrlResolver.resolveUrlWithFallback(this.url, this.host);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Handler mainThreadHandler = NetworkRequests.getMainHandler();
        Message message = new Message();
        message.obj = new CallbackRunnable(this, rawUrl);
        // MainThreadHandler runs only messages whose what is 1.
        message.what = 1;
        mainThreadHandler.sendMessage(message);
    }
}
