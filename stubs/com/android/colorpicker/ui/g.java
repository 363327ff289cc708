// Stand-in for the colour picker library's obfuscated swatch drawable com.android.colorpicker.ui.g.
package com.android.colorpicker.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A round swatch of a colour; a translucent colour shows over a grey and white checker pattern.
 */
public class g extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final int size;

    public g(Resources resources, int color) {
        this.color = color;
        this.size = (int) (32 * resources.getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        canvas.save();
        android.graphics.Path clip = new android.graphics.Path();
        clip.addCircle(cx, cy, radius, android.graphics.Path.Direction.CW);
        canvas.clipPath(clip);
        if (Color.alpha(color) < 255) {
            int cell = Math.max(1, (int) (radius / 3));
            for (int y = bounds.top; y < bounds.bottom; y += cell) {
                for (int x = bounds.left; x < bounds.right; x += cell) {
                    paint.setColor((((x - bounds.left) / cell + (y - bounds.top) / cell) % 2 == 0)
                            ? Color.WHITE : Color.LTGRAY);
                    canvas.drawRect(x, y, x + cell, y + cell, paint);
                }
            }
        }
        paint.setColor(color);
        canvas.drawCircle(cx, cy, radius, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
