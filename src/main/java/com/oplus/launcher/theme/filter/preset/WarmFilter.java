/*
 * Chains four color adjustments into one new bitmap: brightness and contrast, then hue and
 * saturation, then red and blue balance, then a second contrast pass.
 */
package com.oplus.launcher.theme.filter.preset;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.oplus.launcher.theme.filter.base.BitmapFilter;
import com.oplus.launcher.theme.filter.effect.BrightnessContrastFilter;
import com.oplus.launcher.theme.filter.effect.ChannelBalanceFilter;
import com.oplus.launcher.theme.filter.effect.HueSaturationFilter;

/**
 * WarmFilter.
 * Use the brightness contrast, channel balance, hue saturation filters.
 */
public final class WarmFilter extends BitmapFilter {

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
        BrightnessContrastFilter brightnessContrastFilter = new BrightnessContrastFilter(33, 11);       
        // Only this first call reads src; each later step draws result through its filter back
        // onto the same canvas, building on the previous output.
        brightnessContrastFilter.filter(canvas, src);
        HueSaturationFilter hueFilter = new HueSaturationFilter( 11, -23);
        hueFilter.filter(canvas, result);
        // ChannelBalanceFilter turns these into channel scales of 0.85 for red and 1.15 for blue,
        // with green at 1.0.
        ChannelBalanceFilter balanceFilter = new ChannelBalanceFilter(-30, 30);
        balanceFilter.filter(canvas, result);
        // The first filter object is reused with brightness 0 and contrast 15, and both values
        // pass the setters' range checks.
        brightnessContrastFilter.setBrightness(0);
        brightnessContrastFilter.setContrast(15);
        brightnessContrastFilter.filter(canvas, result);

        System.gc();
        return result;
    }
}
