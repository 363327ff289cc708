package com.oplus.launcher.util;

import android.net.Uri;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads a text document over HTTP (the store's and update's configs), the bundle's values added
 * to the address as query parameters.
 */
public final class HttpUtil {
    private static final int TIMEOUT_MS = 15000;

    private HttpUtil() {
    }

    /**
     * The document's text; an error status or a failed connection throws.
     */
    public static String request(String url, Bundle params) throws IOException {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value != null) {
                    builder.appendQueryParameter(key, value.toString());
                }
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        BufferedReader reader = null;
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
            return text.toString();
        } finally {
            IoUtil.closeQuietly(reader);
            connection.disconnect();
        }
    }

    /**
     * The document's text, or null when it can't be had.
     */
    public static String fetch(String url, Bundle params) {
        try {
            return request(url, params);
        } catch (IOException e) {
            return null;
        }
    }
}
