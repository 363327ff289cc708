/*
 * Animator version of the hide listener: on end it makes the icon, message and title views
 * invisible and sends message 3 without delay, so the handler removes the toast window; start,
 * cancel and repeat do nothing.
 */
package com.oplus.notificationtoolbar;

import android.animation.Animator;
import android.view.View;

final class CleanToastHideAnimatorListener implements Animator.AnimatorListener {
    final CleanToastView toastView;

    CleanToastHideAnimatorListener(CleanToastView toastView) {
        this.toastView = toastView;
    }

    public final void onAnimationStart(Animator arg) {
    }

    public final void onAnimationCancel(Animator arg) {
    }

    public final void onAnimationEnd(Animator arg) {
        toastView.iconView.setVisibility(View.INVISIBLE);
        toastView.messageView.setVisibility(View.INVISIBLE);
        toastView.titleView.setVisibility(View.INVISIBLE);
        toastView.handler.sendEmptyMessage(3);
    }

    public final void onAnimationRepeat(Animator arg) {
    }
}
