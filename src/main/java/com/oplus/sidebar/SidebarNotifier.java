package com.oplus.sidebar;

import android.os.Handler;

/**
 * Tells a handler that the sidebar window has been hidden, with message MSG_HIDDEN.
 */
public final class SidebarNotifier {
    public static final int MSG_HIDDEN = 4098;

    public static void notifyHidden(Handler handler) {
        handler.sendEmptyMessage(MSG_HIDDEN);
    }
}
