/*
 * Stops the launcher overlay view's animation and sets overlayVisible to true, without changing
 * the view's visibility.
 */
package com.oplus.launcher;

final class ClearAnimationShowRunnable implements Runnable
{
    final Launcher launcher;

    ClearAnimationShowRunnable(final Launcher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public final void run()
    {
        launcher.overlayView.clearAnimation();
        launcher.overlayVisible = true;
    }
}
