package com.oplus.launcher;

final class HideAnimatedViewsRunnable implements Runnable {
    final Launcher launcher;

    HideAnimatedViewsRunnable(final Launcher launcher) { this.launcher = launcher; }

    @Override
    public final void run()
    {
        launcher.overlayView.setVisibility(8);
        launcher.overlayView.clearAnimation();
        launcher.overlayVisible = false;
        launcher.appsOverlayView.setVisibility(8);
    }
}
