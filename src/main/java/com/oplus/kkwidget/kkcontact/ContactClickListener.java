package com.oplus.kkwidget.kkcontact;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * The contact widget's tap: its frame calls, its message button writes.
 */
final class ContactClickListener implements View.OnClickListener {
	final ContactWidget widget;
	final boolean sms;

	ContactClickListener(ContactWidget widget, boolean sms) {
		this.widget = widget;
		this.sms = sms;
	}

	@Override
	public final void onClick(View view) {
		view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		widget.onTap(sms);
	}
}
