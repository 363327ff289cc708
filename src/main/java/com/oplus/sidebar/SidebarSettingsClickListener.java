/*
 * Switch click handler that starts LauncherService with the sidebar action and uses the intent's
 * flag value to carry the switch state: 300 when checked, 301 when unchecked.
 */
package com.oplus.sidebar;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.oplus.launcher.LauncherService;

final class SidebarSettingsClickListener implements View.OnClickListener {
	
	final SidebarSettingsActivity activity;
	
	SidebarSettingsClickListener(SidebarSettingsActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// The cast assumes this listener is attached only to a Switch; any other view would throw
		// ClassCastException.
		boolean checked = ((Switch)view).isChecked();
		Intent intent = new Intent(activity, LauncherService.class);
		intent.setAction("com.oplus.launcher.LauncherService.ACTION_SIDEBAR");
		if (checked) {
			intent.setFlags(300);
		} else {
			intent.setFlags(301);
		}

		activity.startService(intent);
	}
}
