package com.oplus.launcher;

import android.view.ViewTreeObserver;

/**
 * Posted by FirstDrawListener to detach the listener outside the draw pass.
 */
final class DrawListenerRemover implements Runnable {
    final ViewTreeObserver.OnDrawListener listener;
    final FirstDrawListener owner;

    DrawListenerRemover(FirstDrawListener firstDrawListener, ViewTreeObserver.OnDrawListener onDrawListener) {
        this.owner = firstDrawListener;
        this.listener = onDrawListener;
    }

    @Override
    public final void run() {
        // The workspace may be gone by the time this runs.
        if (this.owner.launcher.workspace != null && this.owner.launcher.workspace.getViewTreeObserver() != null) {
            this.owner.launcher.workspace.getViewTreeObserver().removeOnDrawListener(this.listener);
        }
    }
}
