/*
 * Positive-button handler of the import confirmation dialog: a click starts an ImportTask for the
 * chosen launcher, whatever dialog or button is passed in.
 */
package com.oplus.launcher.desktopimport;

import android.content.DialogInterface;

final class ImportConfirmListener implements DialogInterface.OnClickListener {
    final LauncherInfo launcher;

    final LauncherListView owner;

    ImportConfirmListener(LauncherListView owner, LauncherInfo launcher) {
        this.owner = owner;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new ImportTask(this.owner, this.launcher).execute(new Integer[0]);
    }
}
