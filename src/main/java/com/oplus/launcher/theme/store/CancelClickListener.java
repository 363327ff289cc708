/*
 * Cancel button handler for the crop screen: it finishes the activity without setting a result or
 * touching the wallpaper.
 */
package com.oplus.launcher.theme.store;

import android.view.View;

final class CancelClickListener implements android.view.View.OnClickListener {
    final WallpaperCropperActivity activity;

    CancelClickListener(WallpaperCropperActivity wallpapercropperactivity) {
        activity = wallpapercropperactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
