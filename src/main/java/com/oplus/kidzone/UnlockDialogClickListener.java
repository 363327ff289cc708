/*
 * Dialog button handler that starts a pattern check and sends its result to UnlockDialogCallback.
 */
package com.oplus.kidzone;

import android.view.View;

import com.oplus.launcher.dialog.ListDialog;

final class UnlockDialogClickListener implements View.OnClickListener {
    final KidZoneActivity activity;
    final ListDialog dialog;

    UnlockDialogClickListener(KidZoneActivity kidZoneActivity, ListDialog listDialog) {
        this.activity = kidZoneActivity;
        this.dialog = listDialog;
    }

    @Override
    public final void onClick(View view) {
        KidZoneActivity.requestPassword(this.activity, new UnlockDialogCallback(this));
        // The dialog is dismissed right after the request is made, without waiting for the result.
        this.dialog.dismiss();
    }
}
