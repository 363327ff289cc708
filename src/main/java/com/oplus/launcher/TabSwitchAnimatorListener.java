/*
 * Returns views to their resting state once a tab-switch animation finishes. The constructor only
 * stores the views, and all of the work runs in onAnimationEnd. That method reports the end of the
 * transition for the animated view and for the tab host, hides the fading view, resets layer
 * types, marks the paged view done and resets alpha.
 */
package com.oplus.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class TabSwitchAnimatorListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final View animatedView;
    final boolean showing;
    final AppsCustomizeTabHost tabHost;
    final View fadingView;
    final View layerView1;
    final View layerView2;
    final View layerView3;
    final AppsCustomizePagedView pagedView;
    final View alphaView;

    TabSwitchAnimatorListener(final Launcher launcher, final View animatedView, final boolean showing, final AppsCustomizeTabHost tabHost, final View fadingView, final View layerView1, final View layerView2, final View layerView3, final AppsCustomizePagedView pagedView, final View alphaView) {
        this.launcher = launcher;
        this.animatedView = animatedView;
        this.showing = showing;
        this.tabHost = tabHost;
        this.fadingView = fadingView;
        this.layerView1 = layerView1;
        this.layerView2 = layerView2;
        this.layerView3 = layerView3;
        this.pagedView = pagedView;
        this.alphaView = alphaView;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        // Both views get the same showing flag.
        Launcher.dispatchTransitionEnd(launcher, animatedView, showing, false);
        Launcher.dispatchTransitionEnd(launcher, tabHost, showing, false);
        // The fading view and alpha view are used without null checks, so callers must pass them.
        // The three layer views and the paged view are optional and are skipped when null.
        fadingView.setVisibility(View.INVISIBLE);
        fadingView.setLayerType(View.LAYER_TYPE_NONE, null);
        if (layerView1 != null) {
            layerView1.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (layerView2 != null) {
            layerView2.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (layerView3 != null) {
            layerView3.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (pagedView != null) {
            pagedView.setLayerType(View.LAYER_TYPE_NONE, null);
            pagedView.setTransitionDone(true);
        }
        if (launcher.allAppsButton != null) {
            launcher.allAppsButton.setAnimating(false);
        }
        // Alpha returns to fully opaque for both showing and hiding transitions.
        alphaView.setAlpha(1.0f);
    }
}
