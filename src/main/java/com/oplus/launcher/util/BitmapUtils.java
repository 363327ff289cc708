package com.oplus.launcher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Decodes, scales and shapes bitmaps.
 */
public final class BitmapUtils {
    private static final int PREVIEW_SIZE = 512;

    private BitmapUtils() {
    }

    /**
     * The file decoded, or null when it can't be read.
     */
    public static Bitmap decodeFile(String path) {
        if (path == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * The power-of-two sample size that brings an image of the options' outWidth x outHeight
     * down to a preview of at most 512 pixels on its longer side.
     */
    public static int computeSampleScale(BitmapFactory.Options options) {
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > PREVIEW_SIZE) {
            sample *= 2;
        }
        return sample;
    }

    static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * The file decoded at the smallest power-of-two sample that still covers width x height.
     */
    public static Bitmap decodeSampledFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * The bitmap scaled by the factor; a factor of 1 or a null bitmap gives it back unchanged.
     */
    public static Bitmap scale(Bitmap bitmap, float factor) {
        if (bitmap == null || factor == 1.0f || factor <= 0f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float factor) {
        return scale(bitmap, factor);
    }

    /**
     * The largest centred circle of the bitmap.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }
}
