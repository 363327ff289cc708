/*
 * Click handler for the tip dialog's confirm text: it records in SettingsPrefs that the tip was
 * shown, then finishes the dialog activity.
 */
package com.oplus.sidebar;

import android.view.View;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class EverywhereDialogClickListener implements View.OnClickListener {
	
	final SidebarEverywhereHandleOnclickDialog dialog;
	
	EverywhereDialogClickListener(SidebarEverywhereHandleOnclickDialog dialog) {
		super();
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		SettingsPrefs.markEverywhereHandleTipShown(dialog);
		dialog.finish();
	}
}
