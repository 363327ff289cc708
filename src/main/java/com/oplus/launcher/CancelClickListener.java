/*
 * Handles the gesture dialog's negative button: it only tells the launcher the dialog is done, and
 * saves nothing.
 */
package com.oplus.launcher;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final GestureDialogHelper dialog;

    CancelClickListener(GestureDialogHelper dialog) {
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.launcher.onGestureDialogDone();
    }
}
