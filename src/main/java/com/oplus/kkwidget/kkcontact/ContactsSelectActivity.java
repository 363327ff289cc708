package com.oplus.kkwidget.kkcontact;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.launcher.o.plus.R;

/**
 * Lists the phone numbers of the contacts provider; the one tapped becomes the contact of the
 * widget id given. A new widget is then added by the launcher (actionCreateContact), a widget on
 * the desktop shows it at once (actionUpdateContact).
 */
public class ContactsSelectActivity extends Activity {
	static final String EXTRA_IS_CHANGE = "is_change";
	static final String[] PROJECTION = new String[] {
			ContactsContract.CommonDataKinds.Phone._ID,
			ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
			ContactsContract.CommonDataKinds.Phone.NUMBER,
			ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
	};

	int widgetId;
	boolean isDropWidget;
	boolean isChange;
	ListView listView;
	Cursor cursor;

	/**
	 * isChange: the widget is already on the desktop and only its contact is chosen again.
	 */
	public static void launch(Context launcher, int widgetId, boolean isDropWidget, boolean isChange) {
		Intent intent = new Intent(launcher, ContactsSelectActivity.class);
		intent.putExtra(ContactWidget.extraWidgetId, widgetId);
		intent.putExtra(ContactWidget.extraIsDropWidget, isDropWidget);
		intent.putExtra(EXTRA_IS_CHANGE, isChange);
		launcher.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts_select_activity);
		widgetId = getIntent().getIntExtra(ContactWidget.extraWidgetId, ContactWidget.noWidgetId);
		isDropWidget = getIntent().getBooleanExtra(ContactWidget.extraIsDropWidget, false);
		isChange = getIntent().getBooleanExtra(EXTRA_IS_CHANGE, false);
		listView = (ListView) findViewById(R.id.contacts_list);
		listView.setEmptyView(findViewById(R.id.contacts_empty));
		listView.setOnItemClickListener(new ContactItemClickListener(this));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] {Manifest.permission.READ_CONTACTS}, 1);
		} else {
			loadContacts();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			loadContacts();
		} else {
			Toast.makeText(this, R.string.contact_widget_no_permission, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	final void loadContacts() {
		cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
				new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
				new int[] {android.R.id.text1, android.R.id.text2}, 0);
		listView.setAdapter(adapter);
	}

	/**
	 * Saves the contact at the cursor's row for the widget, tells the launcher and closes.
	 */
	final void selectContact(Cursor row) {
		getSharedPreferences(ContactWidget.PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString("name_" + widgetId, row.getString(1))
				.putString("number_" + widgetId, row.getString(2))
				.putString("photo_" + widgetId, row.getString(3))
				.commit();
		Intent intent = new Intent(isChange ? ContactWidget.actionUpdateContact : ContactWidget.actionCreateContact);
		intent.setPackage(getPackageName());
		intent.putExtra(ContactWidget.extraWidgetId, widgetId);
		intent.putExtra(ContactWidget.extraIsDropWidget, isDropWidget);
		sendBroadcast(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		if (cursor != null) {
			cursor.close();
		}
		super.onDestroy();
	}
}
