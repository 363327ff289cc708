/*
 * When the hide animation ends, the icon, message and title views are made invisible and message 3
 * is sent at once, which CleanToastHandler routes to removeFromWindow, with no extra delay.
 */
package com.oplus.notificationtoolbar;

import android.view.View;
import android.view.animation.Animation;

final class CleanToastHideAnimationListener implements Animation.AnimationListener {
    final CleanToastView toastView;

    CleanToastHideAnimationListener(CleanToastView toastView) {
        this.toastView = toastView;
    }

    public final void onAnimationStart(Animation arg0) {
    }

    public final void onAnimationEnd(Animation arg0) {
        toastView.iconView.setVisibility(View.INVISIBLE);
        toastView.messageView.setVisibility(View.INVISIBLE);
        toastView.titleView.setVisibility(View.INVISIBLE);
        toastView.handler.sendEmptyMessage(3);
    }

    public final void onAnimationRepeat(Animation arg0) {
    }
}
