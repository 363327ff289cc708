/*
 * Sidebar host activity that listens for a finish broadcast while it exists and broadcasts the
 * hide-overlay action each time it pauses. onCreate registers SidebarMainActivity$ActivityReceiver
 * and onDestroy unregisters it, so each receiver lives only as long as its activity instance.
 */
package com.oplus.sidebar;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import com.b.a.b;

public class SidebarMainActivity extends Activity {
	
	private SidebarMainActivity$ActivityReceiver receiver;
	/**
	 * Set by the receiver when it finishes the activity; cleared in onCreate and onDestroy.
	 */
	boolean finishHandled;
	
	@Override
	protected void onCreate(Bundle bundle) {
		finishHandled = false;
		receiver = new SidebarMainActivity$ActivityReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("org.omnirom.omniswitch.ACTION_FINISH_ACTIVITY");
	    registerReceiver(receiver, filter);
	    super.onCreate(bundle);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
       super.onConfigurationChanged(newConfig);
    }
	
	@Override
	public void onPause() {
		// The hide-overlay broadcast goes out before the pause itself is processed.
		sendBroadcast(new Intent("com.oplus.launcher.toucher.ACTION_HIDE_OVERLAY"));
		super.onPause();
		b.b(this);
	}
	
	@Override
	public void onDestroy() {
		unregisterReceiver(this.receiver);
		finishHandled = false;
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		b.a(this);
	}
	
}
