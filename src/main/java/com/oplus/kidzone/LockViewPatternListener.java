/*
 * Handles pattern events for KidzoneLockView by turning a finished pattern into its string form
 * and comparing it with the view's stored password.
 */
package com.oplus.kidzone;

import com.oplus.launcher.locker.ChooseLockPattern;
import com.oplus.launcher.locker.DisplayMode;
import com.oplus.launcher.locker.PatternListener;

import java.util.List;

final class LockViewPatternListener implements PatternListener {
    final KidzoneLockView lockView;

    LockViewPatternListener(KidzoneLockView kidzoneLockView) {
        this.lockView = kidzoneLockView;
    }

    @Override
    public final void onPatternCleared() {
        // Drops a pending clearTask so a queued clear cannot wipe a newly drawn pattern.
        this.lockView.patternView.removeCallbacks(this.lockView.clearTask);
    }

    @Override
    public final void onPatternDetected(List list) {
        if (ChooseLockPattern.patternToString(list).equals(this.lockView.password)) {
            // On a match the view is re-enabled and cleared before onSuccess runs.
            this.lockView.reset();
            this.lockView.callback.onSuccess();
            return;
        }
        // On a mismatch the pattern stays on screen in wrong mode; it is not cleared here.
        this.lockView.patternView.setDisplayMode(DisplayMode.Wrong);
        this.lockView.callback.onFailure();
    }

    @Override
    public final void onPatternStart() {
    }
}
