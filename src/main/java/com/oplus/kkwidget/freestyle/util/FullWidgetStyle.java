package com.oplus.kkwidget.freestyle.util;

import android.content.Context;
import android.graphics.PointF;

/**
 * A shape drawn all round with app icons: the ring (101) or the heart (102). New widgets start
 * with the most icons the shape takes.
 */
public class FullWidgetStyle extends WidgetStyle {
	private final int styleType;

	public FullWidgetStyle(Context context, int styleType) {
		super(context);
		this.styleType = styleType;
	}

	@Override
	public final int getStyleType() {
		return styleType;
	}

	@Override
	public final int getMinCount() {
		return styleType == 102 ? 8 : 4;
	}

	@Override
	public final int getMaxCount() {
		return styleType == 102 ? 16 : 12;
	}

	@Override
	public final int getStepCount() {
		return 4;
	}

	@Override
	final PointF getPosition(int index, int count) {
		double t = 2 * Math.PI * index / count;
		if (styleType == 102) {
			// The heart curve x = 16 sin^3 t, y = 13 cos t - 5 cos 2t - 2 cos 3t - cos 4t, from
			// the top notch round; y is turned to point down and both fitted into -1..1.
			double x = 16 * Math.pow(Math.sin(t), 3);
			double y = 13 * Math.cos(t) - 5 * Math.cos(2 * t) - 2 * Math.cos(3 * t) - Math.cos(4 * t);
			return new PointF((float) (x / 16), (float) (-(y + 2.5) / 14.5));
		}
		// The ring starts at the top and goes clockwise.
		return new PointF((float) Math.sin(t), (float) -Math.cos(t));
	}
}
