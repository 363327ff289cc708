package com.oplus.launcher.theme.filter.preset;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.oplus.launcher.theme.filter.effect.BrightnessContrastFilter;
import com.oplus.launcher.theme.filter.effect.ChannelMixFilter;
import com.oplus.launcher.theme.filter.effect.HueSaturationFilter;

/**
 * VintageFilter: Adjust the hue, saturation, brightness and contrast of
 * the image.
 * Use HueSaturationFilter, BrightnessContrastFilter and ChannelMixFilter.
 */
public final class VintageFilter extends ChannelMixFilter {
    /**
     * Apply the filter on bitmap.
     * 
     * @param src The soure bitmap
     * @return The filtered result bitmap
     */
    @Override
    public final Bitmap apply(Bitmap src) {
        if (src == null) {
            return null;
        }

        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // Saturation -30 scales saturation to 0.70. The hue is unchanged.
        HueSaturationFilter hueFilter = new HueSaturationFilter(0, -30);
        hueFilter.filter(canvas, src);
       
        // This runs this class's own filter, which sets the mix rows before drawing, because the
        // parent clears them after each draw.
        this.filter(canvas,result);

        // Contrast -10 gives a scale of 0.9. Together with brightness 12, the offset becomes
        // 18.35.
        BrightnessContrastFilter brightnessContrastFilter = new BrightnessContrastFilter(12, -10);
        brightnessContrastFilter.filter(canvas, result);

        System.gc();
        return result;
    }
    
    /**
     * Mix every channel with the same weights, then filter the bitmap.
     * 
     * @param canvas The canvas
     *               If null, create an empty bitmap as the result container
     * @param src The source bitmap
     * @return The result bitmap
     */
    @Override
    public final Bitmap filter(Canvas canvas, Bitmap src) {
        // Every output channel gets the same 0.30/0.59/0.09 weighted sum of the input, so the
        // result is gray. The weights total 0.98, which slightly darkens it.
        super.mixRed(30, 59, 9);
        super.mixGreen(30, 59, 9);
        super.mixBlue(30, 59, 9);
        return super.filter(canvas, src);
    }
}
