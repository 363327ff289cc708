/*
 * Runs when the default launcher dialog closes. It reverts the preference through
 * revertDefaultLauncherPref unless the confirm button cleared pendingRevert, then sets the flag
 * back to true for the next dialog.
 */
package com.oplus.launcher.setting.pref;

import android.content.DialogInterface;

final class DefaultLauncherDismissListener implements DialogInterface.OnDismissListener {
    final CommonPrefActivity activity;

    DefaultLauncherDismissListener(CommonPrefActivity commonPrefActivity) {
        this.activity = commonPrefActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.activity.pendingRevert) {
            this.activity.revertDefaultLauncherPref();
        }
        this.activity.pendingRevert = true;
    }
}
