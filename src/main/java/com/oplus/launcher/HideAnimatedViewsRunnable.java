/*
 * Hides both overlay views, stops the main overlay's animation and sets overlayVisible to false,
 * undoing what ClearAnimationShowRunnable records.
 */
package com.oplus.launcher;

import android.view.View;

final class HideAnimatedViewsRunnable implements Runnable {
    final Launcher launcher;

    HideAnimatedViewsRunnable(final Launcher launcher) { this.launcher = launcher; }

    @Override
    public final void run()
    {
        launcher.overlayView.setVisibility(View.GONE);
        launcher.overlayView.clearAnimation();
        launcher.overlayVisible = false;
        launcher.appsOverlayView.setVisibility(View.GONE);
    }
}
