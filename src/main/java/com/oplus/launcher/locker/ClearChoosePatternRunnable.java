/*
 * Clears the drawn pattern on the host's pattern view when run; ChooseLockPatternListener cancels
 * it with removeCallbacks when a gesture starts or is cleared.
 */
package com.oplus.launcher.locker;

final class ClearChoosePatternRunnable implements Runnable {
    final ChooseLockPattern pattern;

    ClearChoosePatternRunnable(ChooseLockPattern chooseLockPattern) {
        this.pattern = chooseLockPattern;
    }

    @Override
    public final void run() {
        this.pattern.lockPatternView.clearPattern();
    }
}
