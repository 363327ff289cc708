package com.oplus.launcher;

import android.view.View;
import android.view.animation.Animation;

/**
 * Plays the cover view's animation alongside the workspace animation, then shows the drag layer
 * when it ends.
 */
final class WorkspaceAnimationListener implements Animation.AnimationListener {
    final Launcher launcher;

    WorkspaceAnimationListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.launcher.coverView.startAnimation(this.launcher.coverAnimation);
        // The cover is hidden as its animation starts.
        this.launcher.coverView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The cover view may be null by the time the animation ends.
        if (this.launcher.coverView != null) {
            this.launcher.coverView.recycle();
            this.launcher.dragLayer.setVisibility(View.VISIBLE);
        }
    }
}
