/*
 * Takes a screenshot of the launcher laid over its wallpaper. It starts a helper activity, then
 * grabs the decor view's drawing cache without the rows above the visible frame. It crops the part
 * of the wallpaper behind the current workspace page, draws the capture centered on that crop, and
 * saves the result under a timestamp name. On a caught failure it clears the screenshot service's
 * two flags, and in either case it broadcasts that the progress bar should be dismissed.
 */
package com.oplus.launcher;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.oplus.kkscreenshot.HidenActivity;
import com.oplus.kkscreenshot.service.ScreenShotService;
import com.oplus.kkscreenshot.util.ScreenshotStorage;
import com.oplus.kkscreenshot.util.TimestampFormatter;

final class ScreenshotRunnable implements Runnable {

    final Launcher launcher;

    ScreenshotRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        this.launcher.startActivity(new Intent(this.launcher, HidenActivity.class));
        try {
            this.launcher.getWindow().getDecorView().setDrawingCacheEnabled(true);
            Bitmap drawingCache = this.launcher.getWindow().getDecorView().getDrawingCache();
            Rect rect = new Rect();
            this.launcher.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int top = rect.top;
            // Drops the rows above the visible frame: a 2400-row cache with top 80 gives a
            // 2320-row capture starting at row 80.
            Bitmap screenBitmap = Bitmap.createBitmap(drawingCache, 0, top, drawingCache.getWidth(), drawingCache.getHeight() - top);
            WallpaperManager instance = WallpaperManager.getInstance(this.launcher);
            // The cast expects the wallpaper drawable to be a BitmapDrawable; any other drawable
            // throws and ends in the catch block below.
            Bitmap wallpaperBitmap = ((BitmapDrawable) instance.getDrawable()).getBitmap();
            // Crop the part of the wallpaper that lies behind the current page.
            float pageOffset = this.launcher.workspace.getChildCount() > 1 ? (wallpaperBitmap.getWidth() - screenBitmap.getWidth()) / (this.launcher.workspace.getChildCount() - 1) : 0;
            int height = screenBitmap.getHeight();
            // The page offset above uses integer division: a 2160-wide wallpaper, a 1080-wide
            // screen and 5 pages give (2160 - 1080) / 4 = 270 pixels per page. If the capture is
            // taller than the wallpaper, the crop height is cut to the wallpaper height minus top.
            int cropHeight = (screenBitmap.getHeight() > wallpaperBitmap.getHeight() ? wallpaperBitmap.getHeight() - top : height);
            // On page 2 the crop starts at x = 270 * 2 = 540, and at the same top offset as the
            // capture.
            Bitmap wallpaperCrop = Bitmap.createBitmap(wallpaperBitmap, (int) (pageOffset * this.launcher.getCurrentPage()), top, screenBitmap.getWidth(), cropHeight);
            Bitmap combined;
            if (wallpaperCrop == null) {
                combined = null;
            } else {
                int cropWidth = wallpaperCrop.getWidth();
                int cropBitmapHeight = wallpaperCrop.getHeight();
                int screenWidth = screenBitmap.getWidth();
                int screenHeight = screenBitmap.getHeight();
                combined = Bitmap.createBitmap(cropWidth, cropBitmapHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(combined);
                canvas.drawBitmap(wallpaperCrop, 0.0f, 0.0f, null);
                // Centers the capture on the crop; when both are the same size, both offsets are
                // zero.
                canvas.drawBitmap(screenBitmap, (float) ((cropWidth - screenWidth) / 2), (float) ((cropBitmapHeight - screenHeight) / 2), null);
                canvas.save(31);
                canvas.restore();
            }
            new ScreenshotStorage();
            ScreenshotStorage.saveScreenshot(combined, TimestampFormatter.formatNow());
            try {
                // Frees the wallpaper bitmap the manager loaded for getDrawable; any failure here
                // is ignored so it does not count as a failed capture.
                instance.forgetLoadedWallpaper();
            } catch (Exception ignored) {
            }
            this.launcher.getWindow().getDecorView().setDrawingCacheEnabled(false);
        } catch (Exception e) {
            ScreenShotService.foregroundShake = false;
            ScreenShotService.screenshotTaken = false;
            e.printStackTrace();
        }
        // This is outside the try block, so the dismiss broadcast goes out after success and after
        // a caught failure alike.
        this.launcher.sendBroadcast(new Intent("com.oplus.kkscreenshot.ACTION_PROGRESSBAR_DISMISS"));
    }
}
