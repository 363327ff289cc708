package com.oplus.launcher;

import android.view.View;
import android.view.ViewConfiguration;

/**
 * Detects a long press on a view that intercepts its children's touches (a launcher widget): armed
 * on touch down, it performs the view's long click once the long-press timeout passes.
 */
final class PressStateHandler implements Runnable {
    private final View view;
    private boolean performedLongPress;
    private boolean pending;

    PressStateHandler(View view) {
        this.view = view;
    }

    final void postCheckForLongPress() {
        performedLongPress = false;
        if (!pending) {
            pending = true;
            view.postDelayed(this, ViewConfiguration.getLongPressTimeout());
        }
    }

    final void cancelLongPress() {
        performedLongPress = false;
        if (pending) {
            pending = false;
            view.removeCallbacks(this);
        }
    }

    final boolean hasPerformedLongPress() {
        return performedLongPress;
    }

    @Override
    public final void run() {
        pending = false;
        if (view.getParent() != null && !performedLongPress) {
            if (view.performLongClick()) {
                view.setPressed(false);
                performedLongPress = true;
            }
        }
    }
}
