/*
 * Confirm-button handler for the debug-log notice dialog; it only dismisses the dialog it was
 * given and keeps a reference to the listener that opened it.
 */
package com.oplus.launcher;

import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;

final class DebugNoticeConfirmListener implements View.OnClickListener {
    final DialogBuilder dialog;
    final DebugLogPreferenceListener owner;

    DebugNoticeConfirmListener(DebugLogPreferenceListener debugLogPreferenceListener, DialogBuilder dialog1) {
        this.owner = debugLogPreferenceListener;
        this.dialog = dialog1;
    }

    @Override
    public final void onClick(View confirm) {
        this.dialog.dismiss();
    }
}
