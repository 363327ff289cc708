package com.oplus.notificationtoolbar;

import android.os.Handler;
import android.os.Message;

/**
 * Routes toast messages: 1 shows the toast, 2 hides it, and 3 removes the toast window after the hide
 * animation.
 */
final class CleanToastHandler extends Handler {
    final CleanToastView toastView;

    CleanToastHandler(CleanToastView toastView) {
        this.toastView = toastView;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                toastView.show();
                return;
            case 2:
                toastView.hide();
                return;
            case 3:
                toastView.removeFromWindow();
                return;
            default:
                return;
        }
    }
}
