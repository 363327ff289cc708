/*
 * Performs one uncached GET on a pool thread, joins the response lines into one string and passes
 * it to the callback, or null when the request fails. When cache is set and the body lacks
 * "success", the task queues itself again through NetworkRequests with cache false. A request is
 * therefore resent at most once.
 */
package com.oplus.analytics;

import android.content.Context;

import com.oplus.launcher.util.IoUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

final class HttpGetTask implements Runnable {
    final ResultCallback callback;
    final Context context;
    final Map headers;
    final int requestType;
    final boolean retry;
    final boolean cache;
    final URL url;
    final int flags;

    public HttpGetTask(int requestType, Map headers, Context context, ResultCallback callback, URL url, boolean retry, int flags, boolean cache) {
        this.requestType = requestType;
        this.headers = headers;
        this.context = context;
        this.callback = callback;
        this.url = url;
        this.retry = retry;
        this.flags = flags;
        this.cache = cache;
    }

    @Override
    public final void run() {
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        String resultStr = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) this.url.openConnection();
            new StringBuilder("请求的Url").append(this.url);
            // Connecting and reading each time out after 10 seconds. A timeout lands in the catch
            // and leaves the result null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // These headers ask servers and proxies not to answer from a cache.
            conn.addRequestProperty("Cache-Control", "no-cache,max-age=0");
            conn.addRequestProperty("Pragma", "no-cache");
            conn.setRequestMethod("GET");
            conn.connect();
            is = conn.getInputStream();
            StringBuffer sb = new StringBuffer();
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            while (true) {
                String temp = reader.readLine();
                if (temp != null) {
                    // readLine drops line terminators, so a body "a\nb" arrives as "ab".
                    sb.append(temp);
                } else {
                    resultStr = new String(sb);
                    break;
                }
            }
        } catch (Exception e) {
        } finally {
            // Runs after both success and failure. Closing the stream and the reader works even
            // when either is still null.
            IoUtil.closeQuietly(is);
            IoUtil.closeQuietly(reader);
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Without a "success" response the request is sent once more, with the last flag cleared
        if ((resultStr == null || !resultStr.contains("success")) && this.cache) {
            // The resend reuses every argument except cache, which becomes false, so a second
            // failure falls through to the callback.
            NetworkRequests.startRequest(this.requestType, this.headers, this.context, this.callback, this.url, this.retry, this.flags, false);
            return;
        }
        // When a resend was queued, only the resend delivers a result to the callback.
        try {
            // The callback runs on the pool thread, and anything it throws is swallowed.
            if (this.callback != null) {
                this.callback.onResult(resultStr);
            }
        } catch (Exception e2) {
        }
    }
}
