/*
 * Finishes a hide transition when its animator ends: it removes the first view from layout and
 * sends transition-end to both views with the last argument set to true. It then runs an optional
 * end action and tells the apps content that the transition has finished.
 */
package com.oplus.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AllAppsHideAnimListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final View view;
    final boolean show;
    final View view1;
    final Runnable endAction;

    AllAppsHideAnimListener(Launcher launcher, View view, boolean show, View view1, Runnable endAction) {
        this.launcher = launcher;
        this.view = view;
        this.show = show;
        this.view1 = view1;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.view.setVisibility(View.GONE);
        Launcher.dispatchTransitionEnd(this.launcher, this.view, this.show, true);
        Launcher.dispatchTransitionEnd(this.launcher, this.view1, this.show, true);
        // The end action is optional; a null value skips it.
        if (this.endAction != null) {
            this.endAction.run();
        }
        // This comes after the end action, so whatever the action changes is in place before the
        // apps content is told the transition finished.
        this.launcher.appsCustomizeContent.onTransitionFinished();
        AppsCustomizePagedView pagedView = this.launcher.appsCustomizeContent;
    }
}
