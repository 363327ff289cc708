/*
 * Runs on the worker thread started by ViewPagerSetWallpaperListener and applies the image at that
 * listener's item path as the wallpaper. It decodes the file, crops it to the size WallpaperUtils
 * reports for the current window, sets it, stores that size and records the file through
 * WallpaperCropperActivity.saveWallpaper. It then ends the pager activity with result -1 and an
 * "order" extra of "finish", and reports a statistics event.
 */
package com.oplus.launcher.theme.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.view.WindowManager;

import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.theme.store.config.ScreenMetrics;
import com.oplus.launcher.util.BitmapUtils;
import com.oplus.launcher.util.WallpaperUtils;

import java.io.File;

final class SetWallpaperRunnable implements Runnable {
    final ViewPagerSetWallpaperListener parent;

    SetWallpaperRunnable(ViewPagerSetWallpaperListener viewPagerSetWallpaperListener) {
        this.parent = viewPagerSetWallpaperListener;
    }

    @Override
    public final void run() {
        int max;
        Bitmap bitmap;
        try {
            bitmap = BitmapUtils.decodeFile(this.parent.item.path);
        } catch (Exception e) {
            // If BitmapUtils.decodeFile throws, the file is decoded again with a whole-number
            // sample size based on the screen size. For a 3240x5760 image on a 1080x1920 screen,
            // max(3240/1080, 5760/1920) gives 3.
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(this.parent.item.path, options);
                int i = options.outWidth;
                int i2 = options.outHeight;
                if (i > ScreenMetrics.widthPixels || i2 > ScreenMetrics.heightPixels) {
                    max = Math.max(i / ScreenMetrics.widthPixels, i2 / ScreenMetrics.heightPixels);
                } else {
                    max = 1;
                }
                options.inSampleSize = max;
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(this.parent.item.path, options);
            } catch (Exception e1) {
                // A second failure leaves bitmap null, which skips the wallpaper steps but still
                // finishes the activity.
                bitmap = null;
            }
        }
        if (bitmap != null) {
            try {
                this.parent.activity.getResources();
                PointF wallpaperSize = WallpaperUtils.getWallpaperSize((WindowManager) this.parent.activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
                Bitmap cropBitmap = WallpaperUtils.cropBitmap(bitmap, wallpaperSize);
                WallpaperUtils.setWallpaper(this.parent.activity, cropBitmap, wallpaperSize);
                WallpaperUtils.saveWallpaperSize(this.parent.activity.getApplicationContext(), wallpaperSize);
                WallpaperCropperActivity.saveWallpaper(this.parent.activity, Uri.fromFile(new File(this.parent.item.path)), false);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Reached on success and on failure alike, so the viewer closes after every tap on set
        // wallpaper.
        Intent intent = new Intent();
        intent.putExtra("order", "finish");
        this.parent.activity.setResult(-1, intent);
        this.parent.activity.finish();
        StatsReporter.reportEventType(this.parent.activity.getApplicationContext(), "KKPlay", "setWallpaper");
    }
}
