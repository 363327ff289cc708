/*
 * Finishes a sidebar slide. When a closing slide ends it posts HideDoneRunnable to the root
 * layout; when an opening slide ends it calls onShowDone directly.
 */
package com.oplus.sidebar.ui;

import android.view.animation.Animation;

final class SlideAnimationListener implements Animation.AnimationListener {
    final boolean show;
    final SidebarWindow owner;

    SlideAnimationListener(SidebarWindow sidebarWindow, boolean flag) {
        this.owner = sidebarWindow;
        show = flag;
    }

    public final void onAnimationStart(Animation animation) {
    }

    /**
     * Posting moves window removal into a later message instead of running it inside the animation
     * callback.
     */
    public final void onAnimationEnd(Animation animation) {
        if (!show) {
            owner.rootLayout.post(new HideDoneRunnable(this));
            return;
        } else {
            owner.onShowDone();
            return;
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
