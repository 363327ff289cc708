/*
 * Runnable that clears the lock view's pattern, reading patternView only when it runs.
 */
package com.oplus.kidzone;

final class PatternClearTask implements Runnable {
    final KidzoneLockView lockView;

    PatternClearTask(KidzoneLockView kidzoneLockView) {
        this.lockView = kidzoneLockView;
    }

    @Override
    public final void run() {
        this.lockView.patternView.clearPattern();
    }
}
