/*
 * Runs the apply step of the crop screen. It reaches the activity through the listener that
 * created it and reads the activity's crop view, size radio group, wallpaper manager and image
 * uri. An IOException is only printed. Any other exception becomes message 1001 on the activity's
 * callback handler, which is what shows the failure toast.
 */
package com.oplus.launcher.theme.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.theme.store.config.ScreenMetrics;
import com.oplus.launcher.util.WallpaperUtils;

import java.io.IOException;

/**
 * Takes the part of the image inside the crop window, sets it as the wallpaper at the chosen
 * size and records it in the local store, then finishes with a result. The stats
 * event at the end is reported on success and on failure.
 */
final class CropRunnable implements Runnable {
    final WallpaperApplyClickListener parent;

    CropRunnable(WallpaperApplyClickListener wallpaperapplyclicklistener) {
        parent = wallpaperapplyclicklistener;
    }

    @Override
    public final void run() {
        try {
            // The bitmap is read from the crop view before any size is chosen, so a failure here
            // skips the size suggestion as well.
            Bitmap bitmap = parent.activity.cropImageView.getCroppedImage();
            // An id that matches neither case, such as -1 when no button is checked, leaves the
            // suggested dimensions and the saved size as they were.
            switch (parent.activity.cropTypeGroup.getCheckedRadioButtonId()) {
                default:
                    break;

                case R.id.static_type:
                    parent.activity.wallpaperManager.suggestDesiredDimensions(ScreenMetrics.widthPixels, ScreenMetrics.heightPixels);
                    WallpaperUtils.saveWallpaperSize(parent.activity.getApplicationContext(), new PointF(ScreenMetrics.widthPixels, ScreenMetrics.heightPixels));
                    break;

                case R.id.scroll_type:
                    // The scrolling choice asks for twice the screen width. For example, a 1080 x
                    // 1920 screen gives 2160 x 1920, and the same size is saved for later use.
                    parent.activity.wallpaperManager.suggestDesiredDimensions(ScreenMetrics.widthPixels * 2, ScreenMetrics.heightPixels);
                    WallpaperUtils.saveWallpaperSize(parent.activity.getApplicationContext(), new PointF(ScreenMetrics.widthPixels * 2, ScreenMetrics.heightPixels));
                    break;
            }
            bitmap = WallpaperCropperActivity.scaleBitmap(bitmap);
            parent.activity.wallpaperManager.setBitmap(bitmap);
            WallpaperCropperActivity.saveWallpaper(parent.activity, parent.activity.imageUri, false);
            Intent intent = new Intent();
            intent.putExtra("order", "finish");
            // -1 is Activity.RESULT_OK, and the caller gets the extra order=finish. Because finish
            // runs inside the try, a failure earlier in the block leaves the activity open.
            parent.activity.setResult(-1, intent);
            parent.activity.finish();
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        } catch (Exception exception) {
            if (parent.activity.cropCallback != null)
                parent.activity.cropCallback.sendEmptyMessage(1001);
        }
        StatsReporter.reportEventType(parent.activity.getApplicationContext(), "KKPlay", "cropWallpaper");
    }
}
