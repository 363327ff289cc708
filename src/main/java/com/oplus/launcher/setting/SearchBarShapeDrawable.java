/*
 * Paints a translucent panel behind the search bar in one of four integer shapes, laid out either
 * along the height or along the width of its bounds. The height-wise layout is used only when the
 * device profile's search-bar config is enabled and reversed is false. Each setter stores its
 * value and invalidates, and draw applies colour and alpha afresh and recomputes every shape from
 * the current bounds.
 */
package com.oplus.launcher.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.oplus.launcher.IconUtils;
import com.oplus.launcher.LauncherAppState;

public final class SearchBarShapeDrawable extends Drawable {

	private Paint fillPaint;
    private Paint strokePaint;
	private int color;
	private int alpha;
	/**
	 * Cap on the dark overlay's alpha, so the overlay never exceeds 80 out of 255 even when alpha
	 * is higher.
	 */
	private int maxAlpha = 80;
    private boolean featureEnabled = false;
    private boolean alignEnd;
    private int shape;
    private boolean reversed = false;
    private int insetWidth = 0;

	public SearchBarShapeDrawable(Context context, int shape, int color, int alpha, boolean alignEnd) {
		this.shape = shape;
		this.fillPaint = new Paint();
		this.fillPaint.setStrokeWidth(0.0f);
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setAntiAlias(true);
		this.color = color;
		this.alpha = alpha;
        this.alignEnd = alignEnd;
		
		strokePaint = new Paint();
        strokePaint.setAntiAlias(true);		
        strokePaint.setColor(Color.BLACK);	
        strokePaint.setAlpha(maxAlpha);
        insetWidth = IconUtils.getInsetWidth(context.getResources());

        // Any failure reaching the config is printed and leaves featureEnabled false, which
        // selects the width-wise layout.
        try {
            featureEnabled =  LauncherAppState.getInstance().getDeviceProfile().getSearchBarConfig().enabled;
        } catch(Exception e) {
            e.printStackTrace();
        }
	}

	public final void setColor(int color) {
		this.color = color;
		this.invalidateSelf();
	}
	
	public final void setAlignEnd(boolean alignEnd) {
		this.alignEnd = alignEnd;
		this.invalidateSelf();
	}
	
	public final void setShape(int shape) {
		this.shape = shape;
		this.invalidateSelf();
	}
	
	public final void setReversed(boolean reversed) {
		this.reversed = reversed;
		this.invalidateSelf();
	}

	public final void setInsetWidth(int insetWidth) {
		this.insetWidth = insetWidth;
		this.invalidateSelf();
	}
	
	@Override
	public final void draw(Canvas canvas) {
		Rect bounds = this.getBounds();
		int width = bounds.width();
		int height = bounds.height();		
		this.fillPaint.setColor(this.color);
        // Alpha is set after setColor because setColor also overwrites the paint's alpha.
        this.fillPaint.setAlpha(this.alpha);

        if(this.featureEnabled && !this.reversed) {
            switch(this.shape) {
                // Trapezoid whose narrow edge at x = width/2 is 240 pixels shorter than the
                // height, widening to x = width - 15, then a 10 pixel bar at the wide edge that
                // the dark paint covers again.
                case 1:
                    width -= this.insetWidth;
                    Path path = new Path();
                    path.moveTo(width/2, height-120);
                    path.lineTo(width/2, 120);
                    path.lineTo(width-15, 30);
                    path.lineTo(width-15, height-30);
                    path.close();
                    canvas.drawPath(path, this.fillPaint);

                    canvas.drawRect(new RectF(width-15, 30, width-5, height-30), this.fillPaint);
                    RectF mRect = new RectF(width-15, 30, width-5, height-30);
                // The overlay alpha is min(alpha, maxAlpha).
                if (alpha < maxAlpha) {
                	strokePaint.setAlpha(alpha);
                } else {
                	strokePaint.setAlpha(maxAlpha);
                }
                canvas.drawRect(mRect, strokePaint);
                    break;
                case 2:
                	// The inset is trimmed from the width only when alignEnd is false.
                	if (!alignEnd) {
                		width -= this.insetWidth;
                	}
                    canvas.drawRect(new RectF(10, 0, width, height), this.fillPaint);
                    break;
                case 3:
                	if (!alignEnd) {
                		width -= this.insetWidth;
                	}
                    canvas.drawRoundRect(new RectF(10, 15, width-10, height-15), 40, 40, this.fillPaint);
                    break;
                case 4:
                	if (!alignEnd) {
                		width -= this.insetWidth;
                	}
                	// The oval spans x 10 to 2*(width-5), so its centre is at x = width and the
                	// half swept from bottom through left to top has its flat chord on x = width;
                	// for height 100 it spans y -40 to 140.
                	canvas.drawArc(new RectF(10, -height*4/10, (width - 5) * 2, height * 14/10), -270f, 180f, false, this.fillPaint);
                	if (!alignEnd) {
                		canvas.drawRect(new Rect(0, height, width, this.insetWidth + height), fillPaint);
                	}
                	break;
                default:
                    break;
            }
        } else {
            switch(this.shape) {
                case 1:
                	Path path = new Path();
                    // Trapezoid above the inset: height 200 and insetWidth 40 give insets 160, a
                    // top edge at y 80 from x 120 to width - 120, and the bottom edge and bar from
                    // y 145, the bar ending at 155.
                    final int insets = height-this.insetWidth;
                    path.moveTo(120, insets/2);
                    path.lineTo(width-120, insets/2);
                    path.lineTo(width-30, insets-15);
                    path.lineTo(30, insets-15);
                    path.close();
                    canvas.drawPath(path, this.fillPaint);

                    canvas.drawRect(new RectF(30, insets-15, width-30, insets-5), this.fillPaint);
                    RectF mRect = new RectF(30, insets-15, width-30, insets-5);
                if (alpha < maxAlpha) {
                	strokePaint.setAlpha(alpha);
                } else {
                	strokePaint.setAlpha(maxAlpha);
                }
                canvas.drawRect(mRect, strokePaint);
                    break;
				case 2:
					if (!alignEnd) {
						height -= this.insetWidth;
					}
					canvas.drawRect(new RectF(0, 10, width, height), this.fillPaint);
					break;
				case 3:
					if (!alignEnd) {
						height -= this.insetWidth;
					}
					canvas.drawRoundRect(new RectF(15, 10, width - 15, height - 10), 40, 40, this.fillPaint);
					break;
				case 4:
					if (!alignEnd) {
						height -= this.insetWidth;
					}
					// Upper half of an oval centred at y = height, so its flat side lies on y =
					// height; here the extra strip is drawn only when alignEnd is true, the
					// opposite of the height-wise branch.
					canvas.drawArc(new RectF(-width * 4/10, 10, width * 14/10, (height - 5) * 2), -180f, 180f, false, this.fillPaint);
					if (alignEnd) {
						canvas.drawRect(new Rect(0, height, width, this.insetWidth + height), fillPaint);
					}
					break;
				default:
					break;
			}
		}
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    /**
     * Stored and applied on the next draw, where it also bounds the overlay alpha in shape 1.
     */
    @Override
    public final void setAlpha(int alpha) {
    	this.alpha = alpha;
    	this.invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
    }
}
