package com.oplus.launcher.theme.filter.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Balance red, green, blue filter.
 */
public class ChannelBalanceFilter extends ChannelMixFilter {
    /**
     * green is never set by a constructor, so its row weight stays at 100 (1.0).
     */
    private int red;
    private int green;
    private int blue;

    /**
     * Default constructor.
     */
    public ChannelBalanceFilter() {
        this.red = 0;
        this.green = 0;
        this.blue = 0;
    }

    /**
     * detail constructor.
     */
    public ChannelBalanceFilter(int red, int blue) {
        this.red = 0;
        this.green = 0;
        this.blue = 0;
        if (-100 > red || red > 100){
            throw new IllegalArgumentException("Argument 'red' must between -100 and 100!");
        }
        this.red = red;
        if (-100 > blue || blue > 100){
            throw new IllegalArgumentException("Argument 'blue' must between -100 and 100!");
        }
        this.blue = blue;
    }

    /**
     * Filter bitmap implement..
     * 
     * @param canvas The canvas
     *               If null, create an empty bitmap as the result container
     * @param src The source bitmap
     * @return The result bitmap
     */
    
    @Override
    public final Bitmap filter(Canvas canvas, Bitmap src) {
        // Half the balance is added to 100: red -30 gives 85 (0.85), and red 40 gives 120 (1.2).
        // The rows are set again on every call because the parent clears them after drawing.
        super.mixRed((this.red / 2) + 100, 0, 0);
        super.mixGreen(0, (this.green / 2) + 100, 0);
        super.mixBlue(0, 0, (this.blue / 2) + 100);
        return super.filter(canvas, src);
    }
}
