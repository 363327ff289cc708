/*
 * Builds a 4x5 Android color matrix from a brightness offset and a contrast level, then draws the
 * source bitmap through it, either into a new ARGB_8888 bitmap or onto a caller's canvas. The
 * constructors and setters only store range-checked values. Each filter call rebuilds the matrix
 * from identity, writes contrast into the diagonal and offsets, and then adds brightness to the
 * offsets.
 */
package com.oplus.launcher.theme.filter.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.oplus.launcher.theme.filter.base.BitmapFilter;

/**
 * BrightnessContrastFilter: adjust the brightness and contrast of the bitmap.
 */
public final class BrightnessContrastFilter extends BitmapFilter {
	/**
	 * Contrast multipliers indexed by contrast 0..100; its 101 entries match setContrast's upper
	 * bound, with index 50 at 1.0 and index 100 at 10.0.
	 */
	private static final float[] CONTRAST_CURVE = {
        0.0f, 0.01f, 0.02f, 0.04f, 0.05f, 0.06f, 0.07f, 0.08f,
        0.1f, 0.11f, 0.12f, 0.14f, 0.15f, 0.16f, 0.17f, 0.18f, 
        0.2f, 0.21f, 0.22f, 0.24f, 0.25f, 0.27f, 0.28f, 0.3f, 
        0.32f, 0.34f, 0.36f, 0.38f, 0.4f, 0.42f, 0.44f, 0.46f, 
        0.48f, 0.5f, 0.53f, 0.56f, 0.59f, 0.62f, 0.65f, 0.68f, 
        0.71f, 0.74f, 0.77f, 0.8f, 0.83f, 0.86f, 0.89f, 0.92f, 
        0.95f, 0.98f, 1.0f, 1.06f, 1.12f, 1.18f, 1.24f,1.3f,
        1.36f, 1.42f, 1.48f, 1.54f, 1.60f, 1.66f, 1.72f, 1.78f, 
        1.84f, 1.9f, 1.96f, 2.0f, 2.12f, 2.25f, 2.37f, 2.5f,
        2.62f, 2.75f, 2.87f, 3.0f, 3.2f, 3.4f, 3.6f, 3.8f,
        4.0f, 4.3f, 4.7f, 4.9f, 5.0f, 5.5f, 6.0f, 6.5f, 6.8f,
        7.0f, 7.3f, 7.5f, 7.8f, 8.0f, 8.4f, 8.7f, 9.0f,
        9.4f, 9.6f, 9.8f, 10.0f
    }; 
    private int brightness;
    private int contrast;

    /**
     * Detailed constructor.
     * 
     * @param brightness Brightness adjustment
     * @param contrast Contrast adjustment
     */
    public BrightnessContrastFilter(int brightness, int contrast) {
        // The fields are zeroed first and the setters do the range checks, so an out-of-range
        // argument throws IllegalArgumentException from the constructor.
        this.brightness = 0;
        this.contrast = 0;
        setBrightness(brightness);
        setContrast(contrast);
    }
    /**
     * Default Constructor.
     */
    public BrightnessContrastFilter() {
        // With both values zero, filter uses the plain identity matrix and just redraws the
        // bitmap.
        this.brightness = 0;
        this.contrast = 0;
    }

    // Make identity matrix.
    private static float[] identityMatrix() {
        float[] matrix = new float[20];
        for (int i = 19; i > 0; i--) {
            matrix[i] = 0;
        }
        // The layout is row-major 4x5: indices 0, 6, 12 and 18 are the R, G, B and A diagonal, and
        // 4, 9 and 14 are the R, G and B offsets that filter edits.
        matrix[18] = 1.0f;
        matrix[12] = 1.0f;
        matrix[6] = 1.0f;
        matrix[0] = 1.0f;
        return matrix;
    }

    /**
     * Apply the filter on bitmap.
     * 
     * @param src The soure bitmap
     * @return The filtered result bitmap
     */
    @Override
	public final Bitmap apply(Bitmap src) {
        return filter(null, src);
    }

    /**
     * Filte bitmap.
     * 
     * @param canvas The canvas
     *               If null, create an empty bitmap as the result container
     * @param src The source bitmap
     * @return The result bitmap
     */
    public final Bitmap filter(Canvas canvas, Bitmap src) {
        if (src == null) {
            return null;
        }

        Bitmap result = src;
        // When the caller passes a canvas, nothing is allocated and src itself is returned, not
        // the bitmap behind the canvas.
        if (canvas == null) {
            result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(result);
        }

        Paint paint = new Paint();
        float[] matrix = BrightnessContrastFilter.identityMatrix();
        
        int delta;
        if (contrast != 0) {
            float contrastArg;
            delta = contrast;
            if (delta < 0) {
                // Negative contrast maps linearly: -6 gives -0.06*127+127 = 119.38, which becomes
                // a scale of 0.94 after the division below.
                contrastArg = ((((float) delta) / 100.0f) * 127.0f) + 127.0f;
            } else {
                int index = delta % 1;
                if (index == 0) {
                    delta = contrast;
                    // Non-negative contrast reads the curve directly: 11 gives 0.14*127+127 =
                    // 144.78, a scale of 1.14.
                    contrastArg = CONTRAST_CURVE[delta] * 127.0f;
                    contrastArg += 127.0f;
                } else {
                    delta = contrast << 0;
                    float weighted = CONTRAST_CURVE[delta] * (1.0f - ((float) index));
                    contrastArg = weighted + (((float) index) * CONTRAST_CURVE[(contrast << 0) + 1]);
                    contrastArg = (contrastArg * 127.0f) + 127.0f;
                }
            }
            contrastArg /= 127.0f;
            matrix[12] = contrastArg;
            matrix[6] = contrastArg;
            matrix[0] = contrastArg;
            // The offset is half the shift that the scale causes at 127: a scale of 1.14 gives
            // (127-144.78)*0.5 = -8.89 for each of R, G and B, and a scale of 0.94 gives +3.81.
            contrastArg = (127.0f - (contrastArg * 127.0f)) * 0.5f;
            matrix[14] = contrastArg;
            matrix[9] = contrastArg;
            matrix[4] = contrastArg;
        }
        if (((float) brightness) != 0.0f) {
            float brightnessArg = (float) brightness;
            // Brightness is added on top of any contrast offset, in 0-255 channel units;
            // brightness 12 with contrast -6 gives offsets of 3.81+12 = 15.81.
            matrix[4] = matrix[4] + brightnessArg;
            matrix[9] = matrix[9] + brightnessArg;
            matrix[14] = matrix[14] + brightnessArg;
        }
        ColorMatrix cm = new ColorMatrix(matrix);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(src, 0, 0, paint);
        return result;
    }

    /**
     * @param bri the brightness to set
     */
    public final void setBrightness(int bri) {
        if (-255 > bri || bri > 255){
        throw new IllegalArgumentException("Argement 'bri' must between -255 and 255");
        }
        this.brightness = bri;
    }

    /**
     * @param con the contrast to set
     */
    public final void setContrast(int con) {
        if (-100 > con || con > 100){
        throw new IllegalArgumentException("Argement 'con' must between -100 and 100");
        }
        this.contrast = con;   
    }
}
