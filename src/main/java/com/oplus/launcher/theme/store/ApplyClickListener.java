package com.oplus.launcher.theme.store;

import android.view.View;

/**
 * Refresh button: puts the crop window back to its starting place.
 */
final class ApplyClickListener implements android.view.View.OnClickListener {
    final WallpaperCropperActivity activity;

    ApplyClickListener(WallpaperCropperActivity wallpapercropperactivity) {
        activity = wallpapercropperactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.cropImageView.resetCropWindow();
    }
}
