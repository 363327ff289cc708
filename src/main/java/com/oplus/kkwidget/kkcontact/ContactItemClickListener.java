package com.oplus.kkwidget.kkcontact;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a contact row chooses it.
 */
final class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final ContactsSelectActivity activity;

	ContactItemClickListener(ContactsSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor row = (Cursor) parent.getItemAtPosition(position);
		if (row != null) {
			activity.selectContact(row);
		}
	}
}
