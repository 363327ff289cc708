/*
 * Starts a show transition later, when run. It first checks that the captured animator set is
 * still the launcher's current state animation. If so, it prepares the host, sends
 * transition-start to the view and the host, and starts the animation through AnimationHelper.
 */
package com.oplus.launcher;

import android.animation.AnimatorSet;
import android.view.View;

final class AllAppsShowFinishRunnable implements Runnable {

    final Launcher launcher;

    /**
     * Compared by identity with launcher.stateAnimation; if a newer animation has replaced it, run
     * does nothing.
     */
    final AnimatorSet animatorSet;

    final AppsCustomizeTabHost host;

    final float alpha;

    final View view;

    final boolean show;

    AllAppsShowFinishRunnable(Launcher launcher, AnimatorSet animatorSet, AppsCustomizeTabHost appsCustomizeTabHost, float alpha, View view, boolean show) {
        this.launcher = launcher;
        this.animatorSet = animatorSet;
        this.host = appsCustomizeTabHost;
        this.alpha = alpha;
        this.view = view;
        this.show = show;
    }

    @Override
    public final void run() {
        // Only start if this animation is still the current state animation.
        if (this.launcher.stateAnimation == this.animatorSet) {
            Launcher.dispatchTransitionPrepare(this.host);
            Launcher.dispatchTransitionStart(this.launcher, this.view, this.show);
            Launcher.dispatchTransitionStart(this.launcher, this.host, this.show);
            // Starts launcher.stateAnimation, which the check above has shown to be this same set.
            AnimationHelper.start(this.launcher.stateAnimation, this.host);
        }
    }
}
