/*
 * Sends each frame's animated Float value as progress to both the view and the host through
 * Launcher.dispatchTransitionStep, so the two move in step.
 */
package com.oplus.launcher;

import android.animation.ValueAnimator;
import android.view.View;

final class LauncherViewAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {

    final Launcher launcher;

    final View view;

    final AppsCustomizeTabHost host;

    LauncherViewAlphaUpdater(Launcher launcher, View view, AppsCustomizeTabHost appsCustomizeTabHost) {
        this.launcher = launcher;
        this.view = view;
        this.host = appsCustomizeTabHost;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // A null animator throws a RuntimeException with a clear message, instead of failing on
        // the getAnimatedValue call.
        if (animation == null) {
            throw new RuntimeException("animation is null");
        }
        // The animator must produce Float values; any other type fails this cast.
        float progress = ((Float) animation.getAnimatedValue()).floatValue();
        Launcher.dispatchTransitionStep(this.view, progress);
        Launcher.dispatchTransitionStep(this.host, progress);
    }
}
