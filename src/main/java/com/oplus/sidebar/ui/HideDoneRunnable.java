/*
 * Calls the owning sidebar window's onHideDone; it is posted to the root layout when the closing
 * slide ends.
 */
package com.oplus.sidebar.ui;

final class HideDoneRunnable implements Runnable {
    final SlideAnimationListener owner;

    HideDoneRunnable(SlideAnimationListener slideanimationlistener) {
        this.owner = slideanimationlistener;
    }

    public final void run() {
        owner.owner.onHideDone();
    }
}
