/*
 * Dismisses the debug notice dialog built by DebugModeChangeListener when its confirm button is
 * pressed; it changes no other state.
 */
package com.oplus.launcher.setting.fragment;

import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;

final class DebugNoticeDismissClickListener implements View.OnClickListener {
    final DebugModeChangeListener owner;
    final DialogBuilder dialog;

    DebugNoticeDismissClickListener(DebugModeChangeListener owner, DialogBuilder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
