package com.oplus.kkwidget.kkcontact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the new contact when the one of this widget was chosen again.
 */
final class ContactUpdateReceiver extends BroadcastReceiver {
	final ContactWidget widget;

	ContactUpdateReceiver(ContactWidget widget) {
		this.widget = widget;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null && intent.getIntExtra(ContactWidget.extraWidgetId, ContactWidget.noWidgetId) == widget.widgetId) {
			widget.bind();
		}
	}
}
