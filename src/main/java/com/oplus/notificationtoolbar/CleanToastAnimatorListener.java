/*
 * Animator version of the show listener: both cancel and end post message 2 after 1500 ms, so the
 * toast is hidden even when its show animator is cancelled rather than finished.
 */
package com.oplus.notificationtoolbar;

import android.animation.Animator;

final class CleanToastAnimatorListener implements Animator.AnimatorListener {
    final CleanToastView toastView;

    CleanToastAnimatorListener(CleanToastView toastView) {
        this.toastView = toastView;
    }

    public final void onAnimationStart(Animator arg) {
    }

    public final void onAnimationCancel(Animator arg) {
        toastView.handler.sendEmptyMessageDelayed(2, 1500L);
    }

    public final void onAnimationEnd(Animator arg) {
        toastView.handler.sendEmptyMessageDelayed(2, 1500L);
    }

    public final void onAnimationRepeat(Animator arg) {
    }
}
