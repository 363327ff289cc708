package com.oplus.launcher;

import android.view.ViewTreeObserver;

/**
 * Runs once on the first draw: schedules firstDrawTask 500 ms later and then unregisters itself.
 */
final class FirstDrawListener implements ViewTreeObserver.OnDrawListener {
    private boolean drawn;
    final Launcher launcher;

    FirstDrawListener(Launcher launcher) {
        this.launcher = launcher;
        this.drawn = false;
    }

    @Override
    public final void onDraw() {
        // The flag stops repeat scheduling on draws that happen before removal takes effect.
        if (!this.drawn) {
            this.drawn = true;
            if (this.launcher.workspace != null) {
                this.launcher.workspace.postDelayed(this.launcher.firstDrawTask, 500L);
                // Removal is posted because ViewTreeObserver does not allow an OnDrawListener to
                // be removed from inside onDraw.
                this.launcher.workspace.post(new DrawListenerRemover(this, this));
            }
        }
    }
}
