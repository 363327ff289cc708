/*
 * Checks a drawn pattern on the unlock screen. The cells are encoded with
 * ChooseLockPattern.patternToString and compared with the activity's savedPattern. A match calls
 * onUnlockSuccess, then either sets a result or starts recovery depending on the activity's mode,
 * and finishes. A mismatch marks the pattern wrong, shows a toast and also finishes, so each
 * launch allows one attempt.
 */
package com.oplus.launcher.locker;

import android.app.Activity;
import android.widget.Toast;

import com.launcher.o.plus.R;

import java.util.List;

final class UnlockPatternListener implements PatternListener {
    final UnlockPatternActivity activity;

    UnlockPatternListener(UnlockPatternActivity activity) {
        this.activity = activity;
    }

    @Override // com.oplus.launcher.locker.PatternListener
    public final void onPatternStart() {
    }

    @Override // com.oplus.launcher.locker.PatternListener
    public final void onPatternCleared() {
        // Drops any queued UnlockClearRunnable once the pattern is already cleared.
        this.activity.lockPatternView.removeCallbacks(this.activity.clearPatternRunnable);
    }

    @Override // com.oplus.launcher.locker.PatternListener
    public final void onPatternDetected(List<Cell> pattern) {
        // Compares with String.equals on the encoded form, so a null savedPattern never matches
        // and always takes the wrong-pattern branch.
        if (ChooseLockPattern.patternToString(pattern).equals(this.activity.savedPattern)) {
            this.activity.onUnlockSuccess();
            // Mode 1103 starts recovery instead of setting a result. The other listed modes report
            // RESULT_OK. Unlisted modes finish without setting a result.
            switch (this.activity.mode) {
                case 1101:
                    this.activity.setResult(Activity.RESULT_OK);
                    break;
                case 1102:
                    this.activity.setResult(Activity.RESULT_OK);
                    break;
                case 1103:
                    this.activity.startRecovery();
                    break;
                case 1104:
                    this.activity.setResult(Activity.RESULT_OK);
                    break;
                case 1105:
                case 1106:
                    this.activity.setResult(Activity.RESULT_OK);
                    break;
            }
            // Runs for every mode, including 1103 after recovery starts and modes outside the
            // switch.
            this.activity.finish();
        } else {
            // Shows the pattern as wrong before the toast and finish.
            this.activity.lockPatternView.setDisplayMode(DisplayMode.Wrong);
            Toast.makeText(this.activity, this.activity.getString(R.string.unlock_false_toast), Toast.LENGTH_LONG).show();
            this.activity.finish();
        }
    }
}
