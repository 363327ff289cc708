/*
 * Brackets a show transition for the apps host. When the animator starts, it records the start
 * time and puts the host, with zero translation and visible, in front of its siblings. When the
 * animator ends, it sends transition-end to the other view and to the host and clears the all-apps
 * button's animating state.
 */
package com.oplus.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;

final class AllAppsShowAnimListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final AppsCustomizeTabHost host;
    final View view;
    final boolean show;
    /**
     * Set in onAnimationStart and read in onAnimationEnd to get the elapsed milliseconds.
     */
    long startTime;

    AllAppsShowAnimListener(Launcher launcher, AppsCustomizeTabHost appsCustomizeTabHost, View view, boolean show) {
        this.launcher = launcher;
        this.host = appsCustomizeTabHost;
        this.view = view;
        this.show = show;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Launcher.dispatchTransitionEnd(this.launcher, this.view, this.show, false);
        Launcher.dispatchTransitionEnd(this.launcher, this.host, this.show, false);
        // The button may be absent, so its animating flag is cleared only when it exists.
        if (this.launcher.allAppsButton != null) {
            this.launcher.allAppsButton.setAnimating(false);
        }
        new StringBuilder("show allapps anim cost ").append(System.currentTimeMillis() - this.startTime);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.startTime = System.currentTimeMillis();
        int sdkInt = Build.VERSION.SDK_INT;
        // Zero translation puts the host at its resting position, whatever offset an earlier
        // transition left.
        this.host.setTranslationX(0.0f);
        this.host.setTranslationY(0.0f);
        this.host.setVisibility(View.VISIBLE);
        this.host.bringToFront();
    }
}
