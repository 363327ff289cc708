/*
 * Dialog button handler that closes the dialog passed to onClick, whichever button was pressed.
 */
package com.oplus.launcher.theme.store;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final ThemeInstalledView installedView;

    DismissClickListener(final ThemeInstalledView installedView1) {
        installedView = installedView1;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int arg1) {
        dialog.dismiss();
    }
}
