package com.oplus.launcher.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import java.io.IOException;

/**
 * Sets a wallpaper at the size the launcher scrolls it: twice the screen's width (scrolling) and
 * its height, as chosen in the wallpaper screens.
 */
public final class WallpaperUtils {
    private WallpaperUtils() {
    }

    /**
     * The wallpaper size for this screen: twice its width by its height, portrait.
     */
    public static PointF getWallpaperSize(WindowManager windowManager) {
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        int width = Math.min(size.x, size.y);
        int height = Math.max(size.x, size.y);
        return new PointF(width * 2, height);
    }

    /**
     * The centre of the bitmap cut to the size's aspect ratio and scaled to it.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, PointF size) {
        if (bitmap == null || size.x <= 0 || size.y <= 0) {
            return bitmap;
        }
        float ratio = size.x / size.y;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if ((float) width / height > ratio) {
            cropWidth = Math.round(height * ratio);
        } else {
            cropHeight = Math.round(width / ratio);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, Math.round(size.x), Math.round(size.y), true);
    }

    public static void setWallpaper(Context context, Bitmap bitmap, PointF size) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        try {
            manager.suggestDesiredDimensions(Math.round(size.x), Math.round(size.y));
            manager.setBitmap(bitmap);
        } catch (IOException e) {
        }
    }

    /**
     * Remembers the size the wallpaper was set at.
     */
    public static void saveWallpaperSize(Context context, PointF size) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("wallpaper_width", Math.round(size.x))
                .putInt("wallpaper_height", Math.round(size.y)).commit();
    }
}
