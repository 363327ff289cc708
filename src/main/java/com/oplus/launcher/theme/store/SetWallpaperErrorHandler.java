/*
 * Handles message 1001, sent when applying the cropped wallpaper fails, by hiding the waiting view
 * and showing a short failure toast. Every message, 1001 included, is then passed to the base
 * Handler.
 */
package com.oplus.launcher.theme.store;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.launcher.o.plus.R;

final class SetWallpaperErrorHandler extends Handler {
    final WallpaperCropperActivity activity;

    SetWallpaperErrorHandler(WallpaperCropperActivity wallpapercropperactivity) {
        activity = wallpapercropperactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1001) {
            activity.findViewById(R.id.watting).setVisibility(View.INVISIBLE);
            Toast.makeText(activity.getApplicationContext(), R.string.error_set_wallpaper_fail, Toast.LENGTH_SHORT).show();
        }
        super.handleMessage(message);
    }
}
