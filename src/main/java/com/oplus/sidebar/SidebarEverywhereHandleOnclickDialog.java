/*
 * Activity shown as a one-time tip whose got-it text is handled by EverywhereDialogClickListener.
 * The static isShowing flag is true from onCreate until the activity pauses or is destroyed, and
 * pausing also finishes it, so the tip goes away once it leaves the foreground.
 */
package com.oplus.sidebar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.b.a.b;
import com.launcher.o.plus.R;

public class SidebarEverywhereHandleOnclickDialog extends Activity {
	
	/**
	 * Static, so one value is shared by all instances and can be read without a reference to the
	 * activity.
	 */
	public static boolean isShowing = false;
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.dialog_sidebar_everywhere_handle_onclick);
		TextView tv = (TextView) findViewById(R.id.everywhere_handle_onclick_got_it);
		tv.setOnClickListener(new EverywhereDialogClickListener(this));
		isShowing = true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isShowing = false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		b.a(this);
		isShowing = false;
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		b.b(this);
	}
}
