/*
 * When the default-launcher dialog closes, re-reads the checkbox state unless the confirm button
 * cleared needsRefresh, then sets the flag again so onResume refreshes later.
 */
package com.oplus.launcher.setting.fragment;

import android.content.DialogInterface;

final class SettingsDismissListener implements DialogInterface.OnDismissListener {
    final MainPreFragment fragment;

    SettingsDismissListener(MainPreFragment mainPreFragment) {
        this.fragment = mainPreFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.fragment.needsRefresh) {
            this.fragment.refreshDefaultLauncherState();
        }
        this.fragment.needsRefresh = true;
    }
}
