package com.oplus.launcher.theme.filter.preset;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.oplus.launcher.theme.filter.effect.BrightnessContrastFilter;
import com.oplus.launcher.theme.filter.effect.ChannelBalanceFilter;
import com.oplus.launcher.theme.filter.effect.HueSaturationFilter;

/**
 * CoolFilter: Adjust the hue, saturation, brightness and contrast of
 * the image.
 * Use ChannelBalanceFilter, HueSaturationFilter and BrightnessContrastFilters.
 */
public final class CoolFilter extends ChannelBalanceFilter {

    /**
     * Filter the bitmap.
     * 
     * @param src image bitmap.
     * @return The result bitmap.
     */
    @Override
    public final Bitmap apply(Bitmap src) {
        if (src == null) {
            return null;
        }

        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        
        // Saturation -40 scales saturation to 0.6.
        HueSaturationFilter hueFilter = new HueSaturationFilter( 0, -40);
        hueFilter.filter(canvas, src);
        // This balance scales red by 1.2 and blue by 0.8.
        ChannelBalanceFilter balanceFilter = new ChannelBalanceFilter(40, -40);
        balanceFilter.filter(canvas, result);
        // Contrast -6 gives a scale of 0.94. Together with brightness 12, the offset becomes about
        // 15.81.
        BrightnessContrastFilter brightnessContrastFilter = new BrightnessContrastFilter(12, -6);
        brightnessContrastFilter.filter(canvas, result);

        System.gc();
        return result;
    }
}
