/*
 * When a broadcast names an app's package, drops that app from AppsYaHooSearchView's shared app
 * list, then refreshes the search results.
 */
package com.oplus.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Filterable;

final class RemoveAppReceiver extends BroadcastReceiver {
    final AppsYaHooSearchView view;

    RemoveAppReceiver(AppsYaHooSearchView view) {
    	super();
        this.view = view;
    }

    public final void onReceive(Context context, Intent intent) {
        // The package name comes from the extra_data_remove_app_icon string extra.
        String packageName = intent.getStringExtra("extra_data_remove_app_icon");
        if (AppsYaHooSearchView.apps != null) {
	        // Only the first entry whose package matches is removed; afterwards the filter is
	        // rerun with empty text.
	        for (int i = 0; i < AppsYaHooSearchView.apps.size(); i++) {
	        	if (packageName.equals(AppsYaHooSearchView.apps.get(i).componentName.getPackageName())) {
	        		AppsYaHooSearchView.apps.remove(i);
	        		break;
	        	}      
	        }   
	        
	        ((Filterable) this.view.adapter).getFilter().filter("");
		    this.view.adapter.notifyDataSetChanged();
        }
    }
	
}
