/*
 * Negative-button handler for the add-favorite dialog; clicking it only dismisses the dialog.
 */
package com.oplus.slidingmenu;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final FavoriteAppsChildView owner;

    DialogDismissListener(FavoriteAppsChildView chlidView) {
        this.owner = chlidView;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
