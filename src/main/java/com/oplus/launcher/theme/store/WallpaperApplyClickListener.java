/*
 * On click, shows the waiting view in WallpaperCropperActivity and runs CropRunnable, which is
 * given this listener, on a new background thread.
 */
package com.oplus.launcher.theme.store;

import android.view.View;

import com.launcher.o.plus.R;

final class WallpaperApplyClickListener implements View.OnClickListener {

    final WallpaperCropperActivity activity;

    WallpaperApplyClickListener(final WallpaperCropperActivity wallpaperCropperActivity) {
        this.activity = wallpaperCropperActivity;
    }

    @Override
    public final void onClick(final View view) {
        activity.findViewById(R.id.watting).setVisibility(View.VISIBLE);
        // A new thread is created per click, so each click starts another crop run.
        new Thread(new CropRunnable(this)).start();
    }
}
