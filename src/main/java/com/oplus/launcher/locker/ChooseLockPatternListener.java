/*
 * Drives the ChooseLockPattern stage machine from pattern-drawing events, reading and writing the
 * host's uiStage and chosenPattern fields directly. Starting or clearing a gesture cancels any
 * pending clear of the pattern view. A finished pattern is either recorded as the first choice or
 * compared against that recorded choice, depending on the current stage.
 */
package com.oplus.launcher.locker;

import com.launcher.o.plus.R;

import java.util.ArrayList;
import java.util.List;

final class ChooseLockPatternListener implements PatternListener {
    final ChooseLockPattern pattern;

    ChooseLockPatternListener(ChooseLockPattern chooseLockPattern) {
        this.pattern = chooseLockPattern;
    }

    @Override // com.oplus.launcher.locker.PatternListener
    public final void onPatternStart() {
        // Cancels a queued clear so the new gesture is not wiped while the user is drawing.
        this.pattern.lockPatternView.removeCallbacks(this.pattern.clearPatternRunnable);
    }

    @Override // com.oplus.launcher.locker.PatternListener
    public final void onPatternCleared() {
        this.pattern.lockPatternView.removeCallbacks(this.pattern.clearPatternRunnable);
        this.pattern.headerText.setText(R.string.lockpattern_recording_inprogress);
        this.pattern.messageText.setText("");
        this.pattern.leftFooterButton.setEnabled(false);
        this.pattern.rightFooterButton.setEnabled(false);
    }

    @Override // com.oplus.launcher.locker.PatternListener
    public final void onPatternDetected(List<Cell> cells) {
        // Confirmation stages need chosenPattern to have been stored by an earlier
        // FirstChoiceValid step.
        if (this.pattern.uiStage == Stage.NeedToConfirm || this.pattern.uiStage == Stage.ConfirmWrong) {
            if (this.pattern.chosenPattern == null) {
                throw new IllegalStateException("null chosen pattern in stage 'need to confirm");
            } else if (this.pattern.chosenPattern.equals(cells)) {
                this.pattern.updateStage(Stage.ChoiceConfirmed);
            } else {
                this.pattern.updateStage(Stage.ConfirmWrong);
            }
        } else if (this.pattern.uiStage == Stage.Introduction || this.pattern.uiStage == Stage.ChoiceTooShort) {
            // A pattern of 3 cells gives ChoiceTooShort and stores nothing; 4 or more cells are
            // accepted.
            if (cells.size() < 4) {
                this.pattern.updateStage(Stage.ChoiceTooShort);
                return;
            }
            // Copies the cells so later changes to the passed list do not alter the stored choice.
            this.pattern.chosenPattern = new ArrayList(cells);
            this.pattern.updateStage(Stage.FirstChoiceValid);
        } else {
            throw new IllegalStateException("Unexpected stage " + this.pattern.uiStage + " when entering the pattern.");
        }
    }
}
