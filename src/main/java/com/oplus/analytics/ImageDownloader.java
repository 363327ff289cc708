/*
 * Downloads an image URL on a pool thread, decodes it and writes it as a PNG to filePath, then
 * reports the URL to the callback if one is set. Success and failure end the same way: the
 * callback fires and the stream, file, bitmap and connection are released.
 */
package com.oplus.analytics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ImageDownloader implements Runnable {
    ResultCallback callback;
    String filePath;
    String url;

    public ImageDownloader(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
        this.callback = null;
    }

    public final void run() {
        OutputStream output = null;
        Bitmap bitmap = null;
        InputStream inputStream = null;
        HttpURLConnection conn = null;
        try {
            URL mImageUrl = new URL(this.url);
            File cachedFile = new File(this.filePath);
            conn = (HttpURLConnection)mImageUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            inputStream = conn.getInputStream();
            // Opening the stream creates or truncates the file before decoding, so if decoding
            // yields null the file is left empty.
            output = new FileOutputStream(cachedFile);
            bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap != null) {
                // The quality argument has no effect for the lossless PNG format.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            }
            new StringBuilder("下载图片成功").append(this.url);
        } catch (Exception e) {
            new StringBuilder("下载图片失败").append(this.url);
        }
        // Called with the URL even when the download failed, so the callback cannot tell the
        // outcome from its argument.
        if (this.callback != null) {
            this.callback.onResult(this.url);
        }
        // Each close or recycle sits in its own try, so a null reference left by an early failure
        // does not skip the rest of the cleanup.
        try {
            inputStream.close();
        } catch (Exception e3) {
        }
        try {
            output.close();
        } catch (Exception e4) {
        }
        try {
            bitmap.recycle();
        } catch (Exception e5) {
        }
        if (conn != null) {
            conn.disconnect();
        }
    }
}
