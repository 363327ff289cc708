package com.oplus.launcher.theme.store;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.oplus.launcher.util.BitmapUtils;
import com.oplus.launcher.util.WallpaperUtils;

final class ApplyWallpaperTask extends AsyncTask {
    final ThemeInstalledView installedView;

    ApplyWallpaperTask(final ThemeInstalledView themeInstalledView) {
        this.installedView = themeInstalledView;
    }

    /**
     * objects' first element is the image path (a raw AsyncTask hands it over in an Object[]). The
     * image is cropped to the size WallpaperUtils gives for this window, set as wallpaper, and
     * that size is saved.
     */
    @Override
    protected final Object doInBackground(final Object[] objects) {
        String path = (String) objects[0];
        Bitmap wallpaper = BitmapUtils.decodeFile(path);
        WallpaperManager.getInstance(this.installedView.context);
        this.installedView.context.getResources();
        WindowManager windowManager = (WindowManager) this.installedView.context.getSystemService(Context.WINDOW_SERVICE);
        PointF wallpaperSize = WallpaperUtils.getWallpaperSize(windowManager);
        Bitmap bitmapCropped = WallpaperUtils.cropBitmap(wallpaper, wallpaperSize);
        WallpaperUtils.setWallpaper(this.installedView.context, bitmapCropped, wallpaperSize);
        WallpaperUtils.saveWallpaperSize(this.installedView.context, wallpaperSize);
        return null;
    }

    /**
     * AsyncTask calls this on the main thread, so the progress dialog is dismissed there.
     */
    @Override
    protected final void onPostExecute(final Object o) {
        this.installedView.dismissProgress();
        super.onPostExecute(o);
    }

}
