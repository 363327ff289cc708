/*
 * After each global layout pass, recalculates the shimmer layout and restarts its animation if a
 * restart was requested or the shown flag was already set.
 */
package com.oplus.slidingmenu;

import android.view.ViewTreeObserver;

final class ShimmerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShimmerFrameLayout layout;

    ShimmerLayoutListener(ShimmerFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        // The flag is captured before updateLayout runs, so its earlier value decides the restart.
        boolean hadValidBounds = layout.wasShown;
        layout.updateLayout();
        if (layout.shouldRestart || hadValidBounds) {
            layout.startAnimation();
        }
    }
}
