package com.oplus.launcher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The folders the launcher keeps wallpaper images in (a visible one and a hidden one), and
 * reading and writing those images.
 */
public final class WallpaperFileUtils {
    private WallpaperFileUtils() {
    }

    public static String getWallpapersDir() {
        return mkdirs(Paths.getAppDir() + "/wallpapers");
    }

    public static String getHiddenWallpapersDir() {
        return mkdirs(Paths.getAppDir() + "/.wallpapers");
    }

    private static String mkdirs(String path) {
        new File(path).mkdirs();
        return path;
    }

    /**
     * The image decoded at the smallest power-of-two sample that covers width x height, or null.
     */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        if (!new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
