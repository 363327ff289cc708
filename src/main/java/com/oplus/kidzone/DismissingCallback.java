/*
 * Wraps another UnlockCallback so the list dialog closes after either result. The outcome is
 * forwarded first and the dialog is dismissed second.
 */
package com.oplus.kidzone;

import com.oplus.launcher.dialog.ListDialog;

final class DismissingCallback implements UnlockCallback {
    final KidZoneActivity activity;
    final UnlockCallback callback;
    final ListDialog dialog;

    DismissingCallback(KidZoneActivity kidZoneActivity, UnlockCallback unlockCallback, ListDialog dialog) {
        this.activity = kidZoneActivity;
        this.callback = unlockCallback;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess() {
        // The wrapped callback runs while the dialog is still showing.
        this.callback.onSuccess();
        this.dialog.dismiss();
    }

    @Override
    public final void onFailure() {
        this.callback.onFailure();
        this.dialog.dismiss();
    }
}
