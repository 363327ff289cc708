/*
 * Handles the two picks broadcasts for PicksShowAllActivity: a list update reloads picks and
 * refreshes the adapter, and a top-item update moves the header to its next page.
 */
package com.oplus.kkwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class PicksUpdateReceiver extends BroadcastReceiver{
	
	final PicksShowAllActivity activity;
	
	PicksUpdateReceiver(PicksShowAllActivity activity) {
		this.activity = activity;
	}
	
	public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (TextUtils.equals(intent.getAction(), "com.oplus.launcher.ACTION_UPDATE_APP_PICKS")) {
                if (activity.adapter != null) {
                    activity.refreshPicks();
                    activity.adapter.notifyDataSetChanged();
                }
            }else if (TextUtils.equals(intent.getAction(), "com.oplus.launcher.ACTION_UPDATE_PICKS_TOP_ITEM")) {
                if(activity.firstView!=null) {
                	// The next page wraps round: on page 1 of 2, topTagCount becomes 2 and the
                	// header goes back to page 0; any header the adapter rebuilds also starts from
                	// this counter.
                	activity.topTagCount = activity.firstView.getCurrentPage()+1;
                	activity.firstView.setCurrentPage(activity.topTagCount % activity.topPicks.size());
                }
            }
        }
    }
}
