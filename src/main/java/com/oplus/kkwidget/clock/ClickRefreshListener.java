/*
 * Click listener that forwards every click on its view to the clock widget's refresh method.
 */
package com.oplus.kkwidget.clock;

import android.view.View;

final class ClickRefreshListener implements View.OnClickListener {

	final ClockWidget widget;

	ClickRefreshListener(ClockWidget widget) {
		this.widget = widget;
	}

	@Override
	public final void onClick(View view) {
		widget.refresh();
	}
}
