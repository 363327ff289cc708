/*
 * Attribute table whose array holds the three ad attribute ids, with constants giving each one's
 * index.
 */
package com.google.android.gms;

public final class R$styleable
{
    public static final int[] AdsAttrs;
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    
    static {
        final int[] adsAttrs = new int[3];
        // Each slot repeats the matching R$attr value, so index 0 is adSize.
        adsAttrs[0] = 2130772084;
        adsAttrs[1] = 2130772085;
        adsAttrs[2] = 2130772086;
        AdsAttrs = adsAttrs;
    }
}
