/*
 * A clickable text span that, when tapped, moves the host ChooseLockPattern to its HelpScreen
 * stage through updateStage.
 */
package com.oplus.launcher.locker;

import android.text.style.ClickableSpan;
import android.view.View;

final class HelpClickableSpan extends ClickableSpan {
    final ChooseLockPattern pattern;

    HelpClickableSpan(ChooseLockPattern chooseLockPattern) {
        this.pattern = chooseLockPattern;
    }

    @Override
    public final void onClick(View widget) {
        this.pattern.updateStage(Stage.HelpScreen);
    }
}
