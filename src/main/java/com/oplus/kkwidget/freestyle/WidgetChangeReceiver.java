/*
 * Updates a launcher FreeStyleWidgetView when a widget-change broadcast carries its id.
 */
package com.oplus.kkwidget.freestyle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class WidgetChangeReceiver extends BroadcastReceiver {

	final FreeStyleWidgetView widget;

	WidgetChangeReceiver(FreeStyleWidgetView widget) {
		this.widget = widget;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null && TextUtils.equals(intent.getAction(), "com.oplus.kkwidget.ACTION_FREE_STYLE_WIDGET_CHANGE")) {
        	int widgetId = intent.getIntExtra("intent_widget_id", -1);
        	if (widget.widgetId == widgetId) {
        		// A view that could not build its style when it was created runs init again, for
        		// example after OK has saved a style type.
        		if (widget.widgetStyle == null || widget.shapeView == null) {
        			widget.init(widget.widgetId);
        		} else {
					widget.refresh();
        		}
			}
		}
	}
}
