package com.oplus.launcher.theme.store;

import android.widget.RadioGroup;

import com.launcher.o.plus.R;
import com.oplus.launcher.theme.store.config.ScreenMetrics;

final class WallpaperTypeListener implements RadioGroup.OnCheckedChangeListener {

    final WallpaperCropperActivity activity;

    WallpaperTypeListener(final WallpaperCropperActivity wallpaperCropperActivity) {
        this.activity = wallpaperCropperActivity;
    }

    /**
     * Metrics are loaded on demand. If they are still not positive, the crop window is left
     * unchanged. Static uses the screen's aspect ratio, and scroll doubles the width, so 1080x1920
     * becomes 2160:1920. Other ids are ignored.
     */
    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        boolean load = true;
        if (ScreenMetrics.widthPixels <= 0 || ScreenMetrics.heightPixels <= 0) {
            ScreenMetrics.loadMetrics(this.activity);
            if (ScreenMetrics.widthPixels <= 0 || ScreenMetrics.heightPixels <= 0) {
                load = false;
            }
        }
        if (load) {
            if (checkedId == R.id.static_type) {
                activity.cropImageView.setAspectRatio(ScreenMetrics.widthPixels, ScreenMetrics.heightPixels);
            } else {
                if (checkedId == R.id.scroll_type) {
                    activity.cropImageView.setAspectRatio(ScreenMetrics.widthPixels * 2, ScreenMetrics.heightPixels);
                }
            }
        }
    }
}
