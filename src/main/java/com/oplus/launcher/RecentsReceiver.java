/*
 * Handles the sidebar broadcasts that LauncherService registers while the sidebar is on. Show,
 * hide and toggle actions become calls on the service's overlay manager; handle actions update the
 * handle view and the service's handleVisible flag. It reads and writes the service's
 * package-visible fields directly, so overlayManager and sidebarSettings must exist before it is
 * registered. Screen off is re-sent as a hide-overlay broadcast, while shutdown is matched and
 * ignored.
 */
package com.oplus.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RecentsReceiver extends BroadcastReceiver {
    final LauncherService service;

    public RecentsReceiver(LauncherService launcherService) {
        this.service = launcherService;
    }

    private void showOverlay() {
        this.service.overlayManager.show();
    }

    final void hideOverlay() {
        this.service.overlayManager.hide();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Show is skipped when the overlay is already on screen, and hide when it is not, so
        // repeated broadcasts are harmless.
        if (LauncherService.ACTION_SHOW_OVERLAY.equals(action)) {
            if (!this.service.overlayManager.isShowing()) {
                if (LauncherService.debugLogging) {
                    StringBuilder sb = new StringBuilder("ACTION_SHOW_OVERLAY ");
                    sb.append(System.currentTimeMillis());
                }
                showOverlay();
            }
        } else if (LauncherService.ACTION_HIDE_OVERLAY.equals(action)) {
            if (this.service.overlayManager.isShowing()) {
                hideOverlay();
            }
        } else if (LauncherService.ACTION_HANDLE_SHOW.equals(action)) {
            this.service.handleVisible = true;
            // handleVisible records the request even when the handle is disabled in settings,
            // where nothing is shown.
            if (this.service.sidebarSettings.handleEnabled) {
                this.service.overlayManager.getHandle().show();
            }
        } else if (LauncherService.ACTION_HANDLE_HIDE.equals(action)) {
            this.service.handleVisible = false;
            this.service.overlayManager.getHandle().hide();
        } else if (LauncherService.ACTION_TOGGLE_OVERLAY.equals(action)) {
            if (this.service.overlayManager.isShowing()) {
                hideOverlay();
            } else {
                showOverlay();
            }
        } else if (!Intent.ACTION_SHUTDOWN.equals(action)) {
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                service.sendBroadcast(new Intent(LauncherService.ACTION_HIDE_OVERLAY));
            }
        }
    }
}
