/*
 * Click listener that, like ClickRefreshListener, calls the clock widget's refresh method on every
 * click.
 */
package com.oplus.kkwidget.clock;

import android.view.View;

final class HandsClickRefreshListener implements View.OnClickListener {

	final ClockWidget widget;

	HandsClickRefreshListener(ClockWidget widget) {
		this.widget = widget;
	}
	
	@Override
	public final void onClick(View view) {
		widget.refresh();
	}
}
