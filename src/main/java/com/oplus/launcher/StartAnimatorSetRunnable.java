/*
 * Starts a deferred state animation only if the launcher's stateAnimation is still the same set
 * captured at construction, so a set that was replaced or cleared in the meantime is never
 * started.
 */
package com.oplus.launcher;

import android.animation.AnimatorSet;

final class StartAnimatorSetRunnable implements Runnable
{
	final Launcher launcher;
	final AnimatorSet animatorSet;
	StartAnimatorSetRunnable(final Launcher launcher, final AnimatorSet set) {
        this.launcher = launcher;
        animatorSet = set;
    }

    @Override
    public final void run() {
        if (launcher.stateAnimation == animatorSet) {
            if (launcher.stateAnimation != null) {
                launcher.stateAnimation.start();
            }
        }
    }
}
