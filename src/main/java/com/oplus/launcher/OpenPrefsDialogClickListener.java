/*
 * Handles a dialog button by opening the common preferences activity from the launcher; the button
 * pressed is ignored.
 */
package com.oplus.launcher;

import android.content.DialogInterface;

import com.oplus.launcher.setting.pref.CommonPrefActivity;

final class OpenPrefsDialogClickListener implements DialogInterface.OnClickListener {
    final Launcher launcher;

    OpenPrefsDialogClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CommonPrefActivity.start(this.launcher);
    }
}
