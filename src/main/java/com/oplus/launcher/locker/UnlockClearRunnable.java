/*
 * Clears the drawn pattern on the unlock activity's view when run; UnlockPatternListener removes
 * it from the view's queue when the pattern is cleared.
 */
package com.oplus.launcher.locker;

final class UnlockClearRunnable implements Runnable {
    final UnlockPatternActivity activity;

    UnlockClearRunnable(UnlockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.lockPatternView.clearPattern();
    }
}
