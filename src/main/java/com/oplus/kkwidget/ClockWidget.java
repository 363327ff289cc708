/*
 * Launcher widget that holds a single LiuDigtalClock view. If creating or adding the clock throws,
 * the stack trace is printed and the widget is left without the clock.
 */
package com.oplus.kkwidget;

import android.content.Context;

import com.oplus.launcher.LauncherWidgetView;
import com.weather.widget.LiuDigtalClock;

public final class ClockWidget extends LauncherWidgetView {

	LiuDigtalClock clockView = null;

	public ClockWidget(Context context) {

		super(context);

		try {
			clockView = new LiuDigtalClock(context);
			
			addView(clockView);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
