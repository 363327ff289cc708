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
 * Decodes the chosen image, sizes and applies the crop, then finishes with a result. The stats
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
            Bitmap bitmap = parent.activity.loader.load();
            // Scroll type asks for twice the screen width so the wallpaper can span pages; static
            // type asks for exactly the screen size. For a 1080x2400 screen, scroll gives
            // 2160x2400. Any other checked id sets and saves no size.
            switch (parent.activity.typeGroup.getCheckedRadioButtonId()) {
                default:
                    break;

                case R.id.static_type:
                    parent.activity.cropImageView.suggestDesiredDimensions(ScreenMetrics.widthPixels, ScreenMetrics.heightPixels);
                    WallpaperUtils.saveWallpaperSize(parent.activity.getApplicationContext(), new PointF(ScreenMetrics.widthPixels, ScreenMetrics.heightPixels));
                    break;

                case R.id.scroll_type:
                    parent.activity.cropImageView.suggestDesiredDimensions(ScreenMetrics.widthPixels * 2, ScreenMetrics.heightPixels);
                    WallpaperUtils.saveWallpaperSize(parent.activity.getApplicationContext(), new PointF(ScreenMetrics.widthPixels * 2, ScreenMetrics.heightPixels));
                    break;
            }
            bitmap = WallpaperCropperActivity.processBitmap(bitmap);
            parent.activity.cropImageView.setBitmap(bitmap);
            WallpaperCropperActivity.updateViews(parent.activity, parent.activity.previewList, false);
            Intent intent = new Intent();
            intent.putExtra("order", "finish");
            // -1 is Activity.RESULT_OK; the caller gets the extra "order" = "finish".
            parent.activity.setResult(-1, intent);
            parent.activity.finish();
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        } catch (Exception exception) {
            if (parent.activity.handler != null)
                parent.activity.handler.sendEmptyMessage(1001);
        }
        StatsReporter.reportEvent(parent.activity.getApplicationContext(), "KKPlay", "cropWallpaper");
    }
}
