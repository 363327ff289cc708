/*
 * Ends the long-click demonstration when the scale animation on the long-click background finishes
 * while a guide is running. It hides the hand and long-click views and puts the workspace into
 * edit mode. Two seconds later it posts WorkspaceRefreshTask to leave edit mode again.
 */
package com.oplus.blurfilter;

import android.view.View;
import android.view.animation.Animation;

import com.oplus.launcher.Launcher;
import com.oplus.launcher.Workspace;

final class GuideAnimationListener implements Animation.AnimationListener {
    final TeachingView view;

    GuideAnimationListener(TeachingView teachingView) {
        view = teachingView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // stopTeaching clears isTeaching, so an end callback arriving after the guide stops
        // changes nothing.
        if (Launcher.isTeaching) {
            if (view.handView != null) {
                view.handView.setVisibility(View.GONE);
            }
            if (view.longClickView != null) {
                view.longClickView.setVisibility(View.GONE);
            }
            if (view.longClickBgView != null) {
                view.longClickBgView.setVisibility(View.GONE);
            }
            Workspace w = view.launcher.getWorkspace();
            if (w != null) {
                w.enterEditMode(true);
                view.postDelayed(new WorkspaceRefreshTask(this, w), 2000L);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
