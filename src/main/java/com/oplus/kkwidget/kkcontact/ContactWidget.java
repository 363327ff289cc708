package com.oplus.kkwidget.kkcontact;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.launcher.LauncherWidgetView;

/**
 * The contact widget (8088): the contact chosen on ContactsSelectActivity for this widget id, with
 * its photo (or initial) and name. A tap calls the contact, the message button writes to it; with
 * no contact yet a tap opens the contact choice.
 */
public final class ContactWidget extends LauncherWidgetView {
	/**
	 * Sent by ContactsSelectActivity when a new widget's contact is chosen.
	 */
	public static final String actionCreateContact = "com.oplus.kkcontact.ACTION_CREATE_CONTACT";
	/**
	 * Sent when the contact of a widget on the desktop is chosen again.
	 */
	public static final String actionUpdateContact = "com.oplus.kkcontact.ACTION_UPDATE_CONTACT";
	public static final String extraWidgetId = "widget_id";
	public static final String extraIsDropWidget = "is_drop_widget";
	public static final int noWidgetId = -1;
	static final String PREFS_NAME = "contact_widget";

	final int widgetId;
	String name;
	String number;
	private final ImageView photoView;
	private final TextView initialView;
	private final TextView nameView;
	private final View messageView;
	private final BroadcastReceiver updateReceiver = new ContactUpdateReceiver(this);
	private boolean registered;

	public ContactWidget(Context context, int widgetId) {
		super(context);
		this.widgetId = widgetId;
		LayoutInflater.from(context).inflate(R.layout.contact_widget, this);
		photoView = (ImageView) findViewById(R.id.contact_widget_photo);
		initialView = (TextView) findViewById(R.id.contact_widget_initial);
		nameView = (TextView) findViewById(R.id.contact_widget_name);
		messageView = findViewById(R.id.contact_widget_message);
		findViewById(R.id.contact_widget_frame).setOnClickListener(new ContactClickListener(this, false));
		messageView.setOnClickListener(new ContactClickListener(this, true));
		bind();
	}

	/**
	 * Shows the contact saved for this widget, or the empty state.
	 */
	final void bind() {
		SharedPreferences prefs = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		name = prefs.getString("name_" + widgetId, null);
		number = prefs.getString("number_" + widgetId, null);
		String photo = prefs.getString("photo_" + widgetId, null);
		if (number == null) {
			nameView.setText(R.string.contact_widget_choose);
			initialView.setText("+");
			photoView.setImageDrawable(null);
			messageView.setVisibility(View.GONE);
			return;
		}
		nameView.setText(TextUtils.isEmpty(name) ? number : name);
		messageView.setVisibility(View.VISIBLE);
		photoView.setImageDrawable(null);
		if (photo != null) {
			try {
				photoView.setImageURI(Uri.parse(photo));
			} catch (Exception e) {
				photoView.setImageDrawable(null);
			}
		}
		// Without a photo the first letter of the name stands on the plain circle.
		if (photoView.getDrawable() == null) {
			initialView.setText(TextUtils.isEmpty(name) ? "#" : name.substring(0, 1).toUpperCase());
		} else {
			initialView.setText(null);
		}
	}

	/**
	 * Calls (sms false) or writes to (sms true) the contact; with none chosen yet, opens the choice.
	 */
	final void onTap(boolean sms) {
		if (number == null) {
			ContactsSelectActivity.launch(getContext(), widgetId, false, true);
			return;
		}
		Intent intent = sms ? new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null))
				: new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			getContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getContext(), R.string.activity_not_found, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!registered) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				getContext().registerReceiver(updateReceiver, new IntentFilter(actionUpdateContact), Context.RECEIVER_NOT_EXPORTED);
			} else {
				getContext().registerReceiver(updateReceiver, new IntentFilter(actionUpdateContact));
			}
			registered = true;
		}
		bind();
	}

	@Override
	protected final void onDetachedFromWindow() {
		if (registered) {
			getContext().unregisterReceiver(updateReceiver);
			registered = false;
		}
		super.onDetachedFromWindow();
	}
}
