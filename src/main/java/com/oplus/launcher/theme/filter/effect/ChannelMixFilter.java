package com.oplus.launcher.theme.filter.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.oplus.launcher.theme.filter.base.BitmapFilter;

/**
 * Mix the red ,green and blue channels.
 */
public class ChannelMixFilter extends BitmapFilter {
    /**
     * Rows hold percentage weights divided by 100. Null means no mix is pending.
     */
    private float[] matrix = null;

    /**
     * Default constructor.
     */
    public ChannelMixFilter() {
        // A new filter with no mix calls applies the identity, which draws an unchanged copy.
        matrix = identityMatrix();
    }
    /**
     * Make identity matrix.
     * @return identity matrix
     */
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
     * row is 0 for red, 1 for green and 2 for blue. Weight 100 maps to 1.0. The alpha weight and
     * the offset of the row are zeroed.
     */
    private void setRow(int row, int r, int g, int b) {
        // After filter clears the matrix, the next mix call starts again from identity, so rows
        // not set again stay unmixed.
        if (matrix == null) {
            matrix = identityMatrix();
        }
        row *= 5;
        float[] fArr = matrix;
        fArr[row] = ((float) r) / 100.0f;
        fArr[row + 1] = ((float) g) / 100.0f;
        fArr[row + 2] = ((float) b) / 100.0f;
        fArr[row + 3] = 0.0f;
        fArr[row + 4] = 0.0f;
    }
    /**
     * @param r arg of red
     * @param g arg of green
     * @param b arg of blue
     */
    public final void mixRed(int r, int g, int b) {
        setRow(0, r, g, b);
    }
   /**
     * @param r arg of red
     * @param g arg of green
     * @param b arg of blue
     */
    public final void mixGreen(int r, int g, int b) {
        setRow(1, r, g, b);
    }
   /**
     * @param r arg of red
     * @param g arg of green
     * @param b arg of blue
     */
    public final void mixBlue(int r, int g, int b) {
        setRow(2, r, g, b);
    }

    /**
     * Apply the filter on bitmap.
     * 
     * @param src The soure bitmap
     * @return The filtered result bitmap
     */
    @Override
    public Bitmap apply(Bitmap src) {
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
    public Bitmap filter(Canvas canvas, Bitmap src) {
        if (src == null) {
            return null;
        }
        // When a canvas is passed in, drawing goes onto that canvas and src itself is returned.
        Bitmap result = src;
        if (canvas == null) {
            result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(result);
        }
        Paint paint = new Paint();
        
        if (matrix != null) {
            ColorMatrix cm = new ColorMatrix(matrix);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
        }
        canvas.drawBitmap(src, 0, 0, paint);
        // The mix is one-shot. A second filter call without new mix calls draws with no color
        // filter.
        matrix = null;
        return result;
    }
}
