/*
 * Runnable that reads the current hour, minute and second and rotates the widget's hand views to
 * match, then invalidates the widget so it redraws.
 */
package com.oplus.kkwidget.clock;

import java.util.Calendar;

// 更新时钟指针
final class ClockHandsUpdater implements Runnable {

	final ClockWidget widget;

	ClockHandsUpdater(ClockWidget widget) {
		this.widget = widget;
	}
	
	@Override
	public final void run() {
		int hours = Calendar.getInstance().get(10); // 12小时格式
		int minutes = Calendar.getInstance().get(12);
		int seconds = Calendar.getInstance().get(13);
		if (widget.noSecondHand){
			widget.hourView.setRotation((float) (hours * 30 + minutes / 2.0f));
			widget.minuteView.setRotation((float) (minutes * 6));
		}else{
			// Seconds add a fraction to the slower hands. At 3:30:40 the hour hand is at
			// 90+15+0.33 degrees, the minute hand at 180+4=184 and the second hand at 240.
			widget.hourView.setRotation((float) (hours * 30 + minutes / 2.0f + seconds / 120.0f));
			widget.minuteView.setRotation((float) (minutes * 6 + seconds / 10.0f));
			widget.secondView.setRotation((float) (seconds * 6));
		}
		widget.invalidate();
	}
}
