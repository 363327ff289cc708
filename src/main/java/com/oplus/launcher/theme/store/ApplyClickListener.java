package com.oplus.launcher.theme.store;

import android.view.View;

/**
 * Apply button: asks the activity's loader to load the item at the activity's current position.
 */
final class ApplyClickListener implements android.view.View.OnClickListener {
    final WallpaperCropperActivity activity;

    ApplyClickListener(WallpaperCropperActivity wallpapercropperactivity) {
        activity = wallpapercropperactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.loader.load(activity.position);
    }
}
