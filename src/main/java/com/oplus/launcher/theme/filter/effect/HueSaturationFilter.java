/*
 * Draws a bitmap through a color matrix that rotates hue by a number of degrees and then scales
 * saturation, either into a new ARGB_8888 bitmap or onto a caller's canvas. The constructors only
 * store range-checked values. filter builds a fresh matrix on each call, so one object can be used
 * for many bitmaps.
 */
package com.oplus.launcher.theme.filter.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.oplus.launcher.theme.filter.base.BitmapFilter;

/**
 * HueSaturationFilter: adjust the hue and saturation of the bitmap.
 */
public final class HueSaturationFilter extends BitmapFilter {
	private int saturation;
	private int hue;

    /**
     * Detailed constructor.
     * 
     * @param hue Hue adjustment
     * @param sat Saturation adjustment
     */
	public HueSaturationFilter(int hue, int sat) {
        // Hue must be in -180..180 and sat in -100..100; a value outside either range throws
        // IllegalArgumentException from the constructor.
        this.saturation = 1;
        this.hue = 0;
        if (-180 > hue || hue > 180){
        throw new IllegalArgumentException("Argument 'hue' must between -180 and 180!");
        }
        this.hue = hue;
        if (-100 > sat || sat > 100){
        throw new IllegalArgumentException("Argument 'sat' must be or larger than 0!");
        }
        this.saturation = sat;
    }
    /**
     * Default Constructor.
     */   
    public HueSaturationFilter() {
        // The default saturation is 1, not 0, so a filter built this way still applies a
        // saturation factor of 1.03.
        this.saturation = 1;
        this.hue = 0;
    }

    // Identity matrix.
    private static float[] identityMatrix() {
        float[] matrix = new float[20];
        for (int i = 19; i > 0; i--) {
            matrix[i] = 0;
        }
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
     * Filter bitmap.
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
        // When the caller passes a canvas, src is drawn onto it and returned as is; without one, a
        // new bitmap of the same size receives the drawing.
        if (canvas == null) {
            result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(result);
        }

        float[] matrix = HueSaturationFilter.identityMatrix();
        int adjust = hue;
        if (((float) adjust) != 0.0f){
            // Degrees become radians: hue 11 gives 0.192 rad, with cos 0.982 and sin 0.191.
            float h = ((float) adjust) * 3.1415927f / 180.0f;
            float cosVal = (float) Math.cos(h);
            float sinVal = (float) Math.sin(h);
    
            // This rotates colors about the gray axis using luminance weights 0.213, 0.715 and
            // 0.072. In each row the cos terms cancel and the sin terms cancel, so every row sums
            // to 1 and gray pixels keep their value at any hue.
            matrix[0] = (cosVal * (1.0f - 0.213f)) + (0.213f + (sinVal * (-0.213f)));
            matrix[1] = (cosVal * (0.0f - 0.715f)) + (0.715f + (sinVal * (-0.715f)));
            matrix[2] = (cosVal * (0.0f - 0.072f)) + (0.072f + (sinVal * (1.0f - 0.072f)));
            matrix[3] = 0.0f;
            matrix[4] = 0.0f;
            matrix[5] = (cosVal * (0.0f - 0.213f)) + (0.213f + (sinVal * 0.143f));
            matrix[6] = (cosVal * (1.0f - 0.715f)) + (0.715f + (sinVal * 0.140f));
            matrix[7] = (cosVal * (0.0f - 0.072f)) + (0.072f + (sinVal * (-0.283f)));
            matrix[8] = 0.0f;
            matrix[9] = 0.0f;
            matrix[10] = (cosVal * (0.0f - 0.213f)) + (0.213f + (sinVal * (-0.787f)));
            matrix[11] = (cosVal * (0.0f - 0.715f)) + (0.715f + (sinVal * 0.715f));
            matrix[12] = (cosVal * (1.0f - 0.072f)) + (0.072f + (sinVal * 0.072f));
            matrix[13] = 0.0f;
            matrix[14] = 0.0f;
            matrix[15] = 0.0f;
            matrix[16] = 0.0f;
            matrix[17] = 0.0f;
            matrix[18] = 1.0f;
            matrix[19] = 0.0f;
        }
        ColorMatrix cm = new ColorMatrix(matrix);
        if (saturation != 0){
        ColorMatrix cm2 = new ColorMatrix();
        // Positive values scale three times faster than negative ones: 100 gives 4.0, -23 gives
        // 0.77, and -100 gives 0, which ColorMatrix.setSaturation turns into grayscale.
        float saturationInc = 1.0f + (saturation > 0 ? (3.0f * ((float) saturation)) / 100.0f : ((float) saturation) / 100.0f);
        cm2.setSaturation(saturationInc);
        // postConcat makes the saturation matrix apply after the hue rotation.
        cm.postConcat(cm2);
        }
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(src, 0, 0, paint);
        return result;
    }
}
