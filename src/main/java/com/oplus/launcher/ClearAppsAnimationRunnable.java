/*
 * Stops the animation on the launcher's apps overlay view, leaving its visibility as it is.
 */
package com.oplus.launcher;

final class ClearAppsAnimationRunnable implements Runnable {
    final Launcher launcher;

    ClearAppsAnimationRunnable(final Launcher launcher) { this.launcher = launcher; }

    @Override
    public final void run()
    {
    	launcher.appsOverlayView.clearAnimation();
    }

}
