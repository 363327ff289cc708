package com.oplus.slidingmenu;

import android.os.Handler;
import android.os.Message;

/**
 * The sidebar panels' messages inside the launcher: 4097 (an app or screen was opened from a
 * panel) closes the sliding menu.
 */
final class SidebarMenuHandler extends Handler {
    final SidebarFragment fragment;

    SidebarMenuHandler(SidebarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 4097) {
            fragment.closeMenu();
        }
        super.handleMessage(message);
    }
}
