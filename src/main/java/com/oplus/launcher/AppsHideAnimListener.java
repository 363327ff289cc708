/*
 * Puts views back in their resting state after a hide transition. When the animator ends, it hides
 * the fade-out view, removes the hidden view from layout, and sends transition-end to the hidden
 * and shown views, then runs an optional end action. After that it drops hardware layers, makes
 * the paged view and each child visible, and resets the first layer view. Last, it syncs the
 * current page and notifies the launcher's apps content.
 */
package com.oplus.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AppsHideAnimListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final View fadeOutView;
    final View hiddenView;
    final boolean show;
    final View shownView;
    final Runnable endAction;
    final View layerView1;
    final View layerView2;
    final View layerView3;
    final AppsCustomizePagedView pagedView;

    AppsHideAnimListener(Launcher launcher, View fadeOutView, View hiddenView, boolean show, View shownView, Runnable endAction, View layerView1, View layerView2, View layerView3, AppsCustomizePagedView pagedView) {
        this.launcher = launcher;
        this.fadeOutView = fadeOutView;
        this.hiddenView = hiddenView;
        this.show = show;
        this.shownView = shownView;
        this.endAction = endAction;
        this.layerView1 = layerView1;
        this.layerView2 = layerView2;
        this.layerView3 = layerView3;
        this.pagedView = pagedView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the fade-out view's space in layout, while GONE on the next line also
        // frees the hidden view's space.
        this.fadeOutView.setVisibility(View.INVISIBLE);
        this.hiddenView.setVisibility(View.GONE);
        Launcher.dispatchTransitionEnd(this.launcher, this.hiddenView, this.show, true);
        Launcher.dispatchTransitionEnd(this.launcher, this.shownView, this.show, true);
        if (this.endAction != null) {
            this.endAction.run();
        }
        // Layers are removed only after the end action has run; the three optional views are each
        // null-checked, but the fade-out view is not.
        this.fadeOutView.setLayerType(View.LAYER_TYPE_NONE, null);
        if (this.layerView1 != null) {
            this.layerView1.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (this.layerView2 != null) {
            this.layerView2.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (this.layerView3 != null) {
            this.layerView3.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // Content is shown again and every direct child is set VISIBLE, whatever visibility it had
        // during the animation.
        this.pagedView.setContentVisible(true);
        int childCount = this.pagedView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.pagedView.getChildAt(i).setVisibility(View.VISIBLE);
        }
        // Translation zero and alpha one put the first layer view back in its resting state for
        // the next transition.
        if (this.layerView1 != null) {
            this.layerView1.setTranslationX(0.0f);
            this.layerView1.setTranslationY(0.0f);
            this.layerView1.setAlpha(1.0f);
        }
        // The page sync runs after visibility is restored and before onTransitionFinished is
        // called.
        this.pagedView.syncPage(this.pagedView.getCurrentPageIndex());
        this.launcher.appsCustomizeContent.onTransitionFinished();
    }
}
