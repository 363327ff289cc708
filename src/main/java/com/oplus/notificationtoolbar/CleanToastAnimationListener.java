/*
 * When the toast's show animation ends, message 2 is posted to the toast view's handler 1500 ms
 * later, and CleanToastHandler turns message 2 into a hide call.
 */
package com.oplus.notificationtoolbar;

import android.view.animation.Animation;

final class CleanToastAnimationListener implements Animation.AnimationListener {
    final CleanToastView toastView;

    CleanToastAnimationListener(CleanToastView toastView) {
        this.toastView = toastView;
    }

    public final void onAnimationStart(Animation arg) {
    }

    public final void onAnimationEnd(Animation arg) {
        toastView.handler.sendEmptyMessageDelayed(2, 1500L);
    }

    public final void onAnimationRepeat(Animation arg) {
    }
}
