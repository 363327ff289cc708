/*
 * When run, adds the captured animators to the set so they play together, then starts the set.
 */
package com.oplus.launcher;

import android.animation.AnimatorSet;

import java.util.Collection;

final class PlayAnimatorSetRunnable implements Runnable {
    final Launcher launcher;
    final AnimatorSet animatorSet;
    final Collection animators;

    PlayAnimatorSetRunnable(Launcher launcher, AnimatorSet animatorSet, Collection animators) {
        this.launcher = launcher;
        this.animatorSet = animatorSet;
        this.animators = animators;
    }

    @Override
    public final void run() {
        // playTogether must come before start so the animators are already in the set when it
        // begins.
        this.animatorSet.playTogether(this.animators);
        this.animatorSet.start();
    }
}
