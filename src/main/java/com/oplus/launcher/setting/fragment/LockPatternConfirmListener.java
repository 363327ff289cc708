/*
 * Handles the confirm button of the security notice dialog. It starts the lock pattern setup
 * screen and then closes the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Context;
import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.locker.ChooseLockPattern;

final class LockPatternConfirmListener implements View.OnClickListener {
    final Context context;
    final DialogBuilder dialog;
    final int requestCode;

    LockPatternConfirmListener(Context context, DialogBuilder dialogBuilder) {
        // The request code is fixed at 101 in the constructor, so the switch below always takes
        // its only branch.
        this.requestCode = 101;
        this.context = context;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.requestCode) {
            case 101:
                // 1102 is the request code that MainPreFragment.onActivityResult checks before
                // opening the security and privacy screen.
                ChooseLockPattern.startForResult(this.context, 1102);
                break;
        }
        this.dialog.dismiss();
    }
}
