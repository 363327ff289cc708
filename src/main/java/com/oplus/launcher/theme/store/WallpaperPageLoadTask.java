/*
 * Fetches the full online wallpaper into a cache file off the main thread, then shows it in the
 * page's ImageView. setImageView must be called before execute, and that view's tag must be a
 * WallpaperItemTag. The first execute argument is the cache path. An existing file there is used
 * without downloading; otherwise the stream comes from ThemeStore.openWallpaperStream for the
 * activity's wallpaperItem.title.
 */
package com.oplus.launcher.theme.store;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.theme.store.config.ScreenMetrics;
import com.oplus.launcher.theme.store.download.ThemeStore;
import com.oplus.launcher.util.IoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

final class WallpaperPageLoadTask extends AsyncTask {
    private ImageView imageView;
    final WallpaperViewPagerActivity activity;

    WallpaperPageLoadTask(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    private String downloadImage(String... paths) {
        InputStream inputStream = null;
        String result = paths[0];
        OutputStream outputStream = null;
        HttpURLConnection httpURLConnection = null;
        if (new File(result).exists()) {
            result = paths[0];
        } else {
            try {
                Pair pair = ThemeStore.openWallpaperStream(this.activity, Uri.parse(this.activity.wallpaperItem.title));
                inputStream = (InputStream) pair.first;
                httpURLConnection = (HttpURLConnection) pair.second;
                if (inputStream == null) {
                    // A null stream is handled like any other failure, in the catch below.
                    throw new Exception();
                }
                outputStream = new FileOutputStream(new File(paths[0]));
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    // Stops at end of stream, where read returns -1.
                    if (read <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                result = paths[0];
            } catch (Exception e) {
                e.printStackTrace();
                // "Error" is the failure marker that onPostExecute checks. The partly written file
                // is deleted so that a later run does not take it for a finished download at the
                // exists check.
                result = "Error";
                if (outputStream != null) {
                    IoUtil.closeQuietly(outputStream);
                    new File(paths[0]).delete();
                }
            } finally {
                // The stream, file and connection are released on success and failure alike.
                IoUtil.closeQuietly(inputStream);
                IoUtil.closeQuietly(outputStream);
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        }
        return result;
    }

    public final void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return downloadImage((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        String path = (String) result;
        if (path.equals("Error")) {
            this.activity.showNetworkError();
            return;
        }
        int sampleSize;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // The sample size is how many screen widths or heights fit in the image, so 2160x3840 on a
        // 1080x1920 screen gives 2. When a screen dimension is zero, 1000 px is used for both, so
        // a 3000x2000 image gives 3.
        if (width > ScreenMetrics.widthPixels || height > ScreenMetrics.heightPixels) {
            if (ScreenMetrics.widthPixels == 0 || ScreenMetrics.heightPixels == 0) {
                sampleSize = (width > 1000 || height > 1000) ? Math.max(width / 1000, height / 1000) : 1;
            } else {
                sampleSize = Math.max(width / ScreenMetrics.widthPixels, height / ScreenMetrics.heightPixels);
            }
        } else {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // If decoding fails, the page keeps its preview image, the tag stays unloaded and the
        // waiting view stays up.
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
            WallpaperItemTag wallpaperItemTag = (WallpaperItemTag) this.imageView.getTag();
            wallpaperItemTag.path = path;
            wallpaperItemTag.loaded = true;
            // When thumbPath is present, its text becomes the description label.
            if (this.activity.wallpaperItem.thumbPath != null) {
                ((TextView) this.activity.findViewById(R.id.description)).setText(this.activity.wallpaperItem.thumbPath);
            }
            this.activity.setWaitingVisible(false);
        }
    }
}
