/*
 * When run, starts the launcher's state animation, but only if it is still the same non-null set
 * captured at construction, so a replaced animation is never started.
 */
package com.oplus.launcher;

import android.animation.AnimatorSet;

final class StartAnimatorSetRunnable2 implements Runnable {

    final Launcher launcher;

    final AnimatorSet animatorSet;

    StartAnimatorSetRunnable2(Launcher launcher, AnimatorSet animatorSet) {
        this.launcher = launcher;
        this.animatorSet = animatorSet;
    }

    @Override
    public final void run() {
        if (this.launcher.stateAnimation == this.animatorSet && this.launcher.stateAnimation != null) {
            this.launcher.stateAnimation.start();
        }
    }
}
