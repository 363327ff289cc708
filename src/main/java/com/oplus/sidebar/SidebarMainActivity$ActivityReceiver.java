/*
 * Finishes the owning SidebarMainActivity when the finish action arrives. The activity's
 * finishHandled flag lets this receiver call finish only once, even if the broadcast repeats,
 * until onDestroy resets the flag.
 */
package com.oplus.sidebar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SidebarMainActivity$ActivityReceiver extends BroadcastReceiver {
	
	final SidebarMainActivity activity;
	
	public SidebarMainActivity$ActivityReceiver(SidebarMainActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if ("org.omnirom.omniswitch.ACTION_FINISH_ACTIVITY".equals(intent.getAction())
				&& !activity.finishHandled) {
			activity.finishHandled = true;
			activity.finish();
		}
	}
}
