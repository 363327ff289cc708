/*
 * Confirm handler that starts the pattern-lock chooser for a result with request code 1102 and
 * then dismisses its dialog.
 */
package com.oplus.launcher;

import android.content.Context;
import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.locker.ChooseLockPattern;

final class PatternLockClickListener implements View.OnClickListener {
    final int action = 101;
    final Context context;
    final DialogBuilder dialog;

    PatternLockClickListener(Context context1, DialogBuilder dialogBuilder) {
        this.context = context1;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View confirm) {
        // action is fixed at 101, so this case is taken on every click.
        switch (this.action) {
            case 101:
                ChooseLockPattern.startForResult(this.context, 1102);
                break;
        }
        this.dialog.dismiss();
    }
}
