package com.oplus.kkwidget.freestyle.util;

import android.content.Context;

/**
 * Makes the style a widget is drawn in from the style screen's choice.
 */
public final class WidgetStyleFactory {

	/**
	 * 0 gives the ring, 1 the heart; any other value null.
	 */
	public static WidgetStyle create(Context context, int style) {
		switch (style) {
			case 0:
				return new FullWidgetStyle(context, 101);
			case 1:
				return new FullWidgetStyle(context, 102);
			default:
				return null;
		}
	}
}
