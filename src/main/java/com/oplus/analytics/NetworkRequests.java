/*
 * Static entry points for the analytics network work. Each request method wraps its arguments in a
 * task and hands it to ThreadPool. getMainHandler supplies the main-thread handler that
 * PreloadTask uses to deliver its result.
 */
package com.oplus.analytics;

import android.content.Context;
import android.os.Handler;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public final class NetworkRequests {
    static String TAG = "AsynHttpRequest";
    private static Handler mainHandler;

    /**
     * Created on the first call and reused afterwards.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new MainThreadHandler();
        }

        return mainHandler;
    }

    public static void startRequest(int requestType, Map headers, Context context, ResultCallback callback, URL url, boolean retry, int flags, boolean cache) {
        ThreadPool.execute(new HttpGetTask(requestType, headers, context, callback, url, retry, flags, cache));
    }

    public static void requestUrl(Context context, String reportUrl) throws MalformedURLException {
        // No headers and no callback are given, and cache true allows one resend if the reply
        // lacks "success". A malformed URL throws before anything is queued.
        startRequest(2, null, context, null, new URL(reportUrl), false, 0, true);
    }

    public static void preload302(String landingPageUrl, int requestType, String referral, Context context, ResultCallback callback) {
        ThreadPool.execute(new Pre302Task(landingPageUrl, requestType, referral, context, callback));
    }

    public static void downloadImage(String imageUrl, String localPath) {
        ThreadPool.execute(new ImageDownloader(imageUrl, localPath));
    }

    public static void preloadUrl(String apkUrl, String imei, Context context, ResultCallback callback) {
        ThreadPool.execute(new PreloadTask(apkUrl, imei, context, callback));
    }
}
