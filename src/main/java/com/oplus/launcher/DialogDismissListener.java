/*
 * Click handler that closes the dialog it was built with, whichever view was clicked.
 */
package com.oplus.launcher;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    DialogDismissListener(Dialog dialog){
        this.dialog = dialog;
    }
    final Dialog dialog;
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
