// Stand-in for a small image-loading library (com.image.loader): with(context).load(url).into(cb)
// reads the image from an http(s) URL, a file:// or content:// URI or a file path on a background
// thread, decodes it and hands the bitmap to the callback on the main thread.
package com.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images off the main thread.
 */
public final class ImageLoader {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public Request load(String source) {
        return new Request(source);
    }

    /** One image to load. */
    public final class Request {
        private final String source;

        Request(String source) {
            this.source = source;
        }

        public void into(final BitmapCallback callback) {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = decode(source);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                callback.onLoadSuccess(bitmap);
                            } else {
                                callback.onLoadFailed();
                            }
                        }
                    });
                }
            });
        }
    }

    private Bitmap decode(String source) {
        InputStream in = null;
        try {
            Uri uri = Uri.parse(source);
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                in = connection.getInputStream();
            } else if ("content".equals(scheme) || "file".equals(scheme) || "android.resource".equals(scheme)) {
                in = context.getContentResolver().openInputStream(uri);
            } else {
                in = new FileInputStream(source);
            }
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
