/*
 * Dialog button handler that records in the given preferences that the super-folder intro has been
 * seen, whatever button was pressed; commit writes synchronously on the calling thread.
 */
package com.oplus.launcher;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class IntroDismissListener implements DialogInterface.OnClickListener {
    final EditModePagedView pagedView;
    final SharedPreferences preferences;

    IntroDismissListener(EditModePagedView pagedView, SharedPreferences preferences) {
        this.pagedView = pagedView;
        this.preferences = preferences;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        this.preferences.edit().putBoolean("KEY_EVER_INTRO_SUPER_FOLDER", true).commit();
    }
}
