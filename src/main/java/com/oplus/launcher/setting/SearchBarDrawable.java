/*
 * Paints a search-bar background in one of five shapes picked by an integer style, and for styles
 * 3 and 4 a logo taken from the pref_search_logo resource array. The constructor resolves that
 * array to resource ids and decodes the logo, and the setters swap style, colour or logo and call
 * invalidateSelf so the host redraws. draw reads the current bounds each time, so every shape
 * scales with the size it is given.
 */
package com.oplus.launcher.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.launcher.o.plus.R;
import com.oplus.launcher.IconUtils;

public final class SearchBarDrawable extends Drawable {

    /**
     * Stays null until loaded: the constructor decodes it only for style 3 or 4 with an index
     * below the array length, the setters load it for any style, and draw skips it while null.
     */
    private Bitmap logo;

    private int color, style, iconPadding, iconSize;
    private int logoIndex;
    
    /**
     * Strip alpha out of 255, reapplied after each setColor because Paint.setColor also replaces
     * the alpha.
     */
    private int alpha = 25;

    private Paint fillPaint;
    private Paint alphaPaint;

    private int[] logoResIds;

    private Context context;

    public SearchBarDrawable(Context context, int searchBarStyle, int color, int logoIndex) {
        style = searchBarStyle;
        this.color = color;
        this.logoIndex = logoIndex;
        this.context = context;
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
  
        alphaPaint = new Paint();
        alphaPaint.setAntiAlias(true);		
        alphaPaint.setColor(Color.BLACK);	
        alphaPaint.setAlpha(alpha);	
        
        // Pixel sizes from dp: iconPadding offsets the pill in style 3 and iconSize offsets the
        // circle in style 4.
        iconPadding = IconUtils.dpToPx(10f, context.getResources().getDisplayMetrics());
        iconSize = IconUtils.dpToPx(14f, context.getResources().getDisplayMetrics());

        TypedArray logoArray = context.getResources().obtainTypedArray(R.array.pref_search_logo);
        final int logoCount = logoArray.length();
        logoResIds = new int[logoCount];
        for (int i = 0; i < logoCount; i++) {
            logoResIds[i] = logoArray.getResourceId(i, 0);
        }
        // Under style 4, indexes 2 to 5 get the logo shrunk to 70 percent; every other case keeps
        // its intrinsic size.
        if (logoIndex < logoResIds.length && (searchBarStyle == 4 || searchBarStyle == 3)) {
            if (searchBarStyle == 4 && this.logoIndex >= 2 && this.logoIndex <= 5) {// logo index from 2 to 5
                logo = scaleLogo(ContextCompat.getDrawable(this.context, logoResIds[logoIndex]));
            } else {
                logo = drawableToBitmap(ContextCompat.getDrawable(this.context, logoResIds[logoIndex]));
            }
        }
    }

    /**
     * Renders at intrinsic size, then copies through a 0.7 scale matrix, so a 100 x 100 logo comes
     * back 70 x 70.
     */
    private static Bitmap scaleLogo(Drawable drawable) {
        Bitmap bitmap = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        float scale = 0.7f;
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Needs a positive intrinsic width and height for createBitmap; opaque drawables get the
     * smaller RGB_565 format, others ARGB_8888 to keep transparency.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * An index at or past the array length keeps the previous logo but still invalidates.
     */
    public final void setLogoIndex(int i) {
        this.logoIndex = i;
        if (logoIndex < logoResIds.length) {
            logo = drawableToBitmap(ContextCompat.getDrawable(this.context, logoResIds[logoIndex]));
        }
        invalidateSelf();
    }

    public final void setStyleAndColor(int styleId, int color) {
        this.style = styleId;
        this.color = color;
        invalidateSelf();
    }

    public final void setScaledLogoIndex(int i) {
        this.logoIndex = i;
        if (logoIndex < logoResIds.length) {
            logo = scaleLogo(ContextCompat.getDrawable(this.context, logoResIds[logoIndex]));
        }
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Reset on every draw because style 2 leaves fillPaint in stroke mode with width 8.
        fillPaint.setStrokeWidth(0.0f);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(this.color);
        float f;
        switch (this.style) {
            case 0:
                canvas.drawRoundRect(new RectF(0.0f, 0.0f, width, height), 10.0f, 10.0f, this.fillPaint);
                return;
            // Pill: for width 300 and height 60, f is 30, the left half circle fills the 0 to 60
            // square, the rectangle spans 30 to 270 and the right half circle the 240 to 300
            // square.
            case 1:
                f = height / 2;
                canvas.drawArc(new RectF(0.0f, 0.0f, height, height), -270.0f, 180.0f, false, this.fillPaint);
                canvas.drawRect(new RectF(f, 0.0f, width - f, height), this.fillPaint);
                canvas.drawArc(new RectF(width - height, 0.0f, width, height), -90.0f, 180.0f, false, this.fillPaint);
                return;
            case 2:
                this.fillPaint.setStrokeWidth(8.0f);
                this.fillPaint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(bounds, this.fillPaint);
                return;
            // The same pill shifted right by iconPadding, with the translucent strip filling the
            // gap; width 300, padding 30 and a 100 pixel logo give logo x = (300 - 30 - 100) / 2 +
            // 30 = 115.
            case 3: {
                f = (float) (height / 2);
                alphaPaint.setColor(this.color);
                alphaPaint.setAlpha(alpha);
                canvas.drawRect(new RectF(0.0f, 0.0f, this.iconPadding + f, (float) height), alphaPaint);
                canvas.drawArc(new RectF((float) this.iconPadding, 0.0f, this.iconPadding + height, height), -270.0f, 180.0f, false, this.fillPaint);
                canvas.drawRect(new RectF(this.iconPadding + f, 0.0f, width - f, height), this.fillPaint);
                canvas.drawArc(new RectF(width - height, 0.0f, width, height), -90.0f, 180.0f, false, this.fillPaint);

                if (this.logo != null) {
                    int i = (width - this.iconPadding - this.logo.getWidth()) / 2;
                    int i2 = (height - this.logo.getHeight()) / 2;
                    canvas.drawBitmap(this.logo, i + this.iconPadding, i2, null);
                }

                return;
            }
            // A circle of radius height/2 starting at iconSize; height 60, iconSize 42 and a 40
            // pixel logo put the logo at 52 to 92, centred in the circle's 42 to 102.
            case 4: {
                f = (float) (height / 2);
                alphaPaint.setColor(this.color);
                alphaPaint.setAlpha(alpha);
                canvas.drawRect(new RectF(0.0f, 0.0f, iconSize + f, (float) height), alphaPaint);
                canvas.drawCircle(iconSize + f, f, f, fillPaint);

                if (logo != null) {
                    canvas.drawBitmap(logo, (height - logo.getWidth()) / 2 + iconSize, (height - logo.getHeight()) / 2, null);
                }

                return;
            }
            default:
        }
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, as the shapes leave transparent areas.
        return -3;
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
    }

}
