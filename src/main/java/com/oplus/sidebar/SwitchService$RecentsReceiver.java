/*
 * Turns overlay broadcasts into calls on the owning service's overlay controller. Show and hide
 * act only when the overlay is in the opposite state, toggle flips it, and the handle actions
 * record handleShown on the service, showing the handle only when the settings enable it.
 * Screen-off rebroadcasts hide, which comes back through this same receiver.
 */
package com.oplus.sidebar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SwitchService$RecentsReceiver extends BroadcastReceiver {
	
	final SwitchService service;
	
	public SwitchService$RecentsReceiver(SwitchService service) {
		super();
		this.service = service;
	}
	
	private void showOverlay() {
		service.overlayController.show();
	}
	
	/**
	 * Package-visible so SwitchService can use it during configuration changes and teardown.
	 */
	final void hideOverlay() {
		service.overlayController.hide();
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if("com.oplus.launcher.toucher.ACTION_SHOW_OVERLAY".equals(action)) {
			if(!service.overlayController.isShowing()) {
				if(SwitchService.debugEnabled) {
					new StringBuilder("ACTION_SHOW_OVERLAY ").append(System.currentTimeMillis());
				}

				this.showOverlay();
			}
		} else if("com.oplus.launcher.toucher.ACTION_HIDE_OVERLAY".equals(action)) {
			if(service.overlayController.isShowing()) {
				this.hideOverlay();
			}
		} else if("com.oplus.launcher.toucher.ACTION_HANDLE_SHOW".equals(action)) {
			// The flag is recorded even when the handle is disabled, because SwitchService reads
			// it on configuration changes.
			service.handleShown = true;
			if(service.config.handleEnabled) {
				service.overlayController.getHandle().show();
			}
		} else if("com.oplus.launcher.toucher.ACTION_HANDLE_HIDE".equals(action)) {
			service.handleShown = false;
			// Hiding the handle does not depend on the handle setting.
			service.overlayController.getHandle().hide();
		} else if("com.oplus.launcher.toucher.ACTION_TOGGLE_OVERLAY".equals(action)) {
			if(service.overlayController.isShowing()) {
				this.hideOverlay();
			} else {
				this.showOverlay();
			}
		} else if(!"android.intent.action.ACTION_SHUTDOWN".equals(action)
				&& "android.intent.action.SCREEN_OFF".equals(action)) {
			service.sendBroadcast(new Intent("com.oplus.launcher.toucher.ACTION_HIDE_OVERLAY"));
		}

	}
}
