package com.oplus.sidebar.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Mirrors and tints the edge handle drawables.
 */
public final class DrawableUtils {

    /**
     * A new drawable with the picture mirrored left to right.
     */
    public static Drawable flip(Resources res, Drawable drawable) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(-1.0f, 1.0f, width / 2.0f, height / 2.0f);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return new BitmapDrawable(res, bitmap);
    }

    /**
     * A copy of the drawable drawn in the colour, keeping its shape.
     */
    public static Drawable tint(Resources res, int color, Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        Drawable tinted = state != null ? state.newDrawable(res).mutate() : drawable.mutate();
        tinted.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return tinted;
    }
}
