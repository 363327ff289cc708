/*
 * Chains two animations. When the tab host's first animation starts, this listener starts its
 * stored animation on the host's current view at the same moment. End and repeat events do
 * nothing.
 */
package com.oplus.launcher;

import android.view.animation.Animation;

final class TabAnimationListener implements Animation.AnimationListener {
    final Animation animation;
    final EditModeTabHost tabHost;

    TabAnimationListener(EditModeTabHost tabHost, Animation animation) {
        this.tabHost = tabHost;
        this.animation = animation;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        // Nothing starts if the stored animation or the current view is null.
        if (this.animation != null && this.tabHost.currentView != null) {
            this.tabHost.currentView.startAnimation(this.animation);
        }
    }
}
