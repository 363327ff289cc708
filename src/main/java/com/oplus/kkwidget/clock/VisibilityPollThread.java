/*
 * Background loop that runs while widget.running is true. About once a second, it posts a hand
 * update if the widget's window position lies within its width and height.
 */
package com.oplus.kkwidget.clock;

//	检测时钟是否可见 执行update
final class VisibilityPollThread extends Thread {

	final ClockWidget widget;

	VisibilityPollThread(ClockWidget widget) {
		this.widget = widget;
	}

	@Override
	public final void run() {
		while (widget.running) {
			if (widget.updateRunnable != null && widget.handler != null) {
				int[] locationer = new int[2];
				widget.getLocationInWindow(locationer);
				// A coordinate of 0 on either axis counts as outside, so a widget at the window's
				// top-left edge gets no updates.
				if (locationer[0] > 0 && locationer[0] <= widget.width && locationer[1] > 0 && locationer[1] <= widget.height) {
					widget.handler.post(widget.updateRunnable);
				}
			}
			try {
				Thread.sleep(1000L);
			} catch (Exception e) {
			}
		}
	}
}
