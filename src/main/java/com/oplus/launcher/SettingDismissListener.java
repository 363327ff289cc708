package com.oplus.launcher;

import android.content.DialogInterface;

/**
 * Runs the default-launcher dismiss action unless a dialog button suppressed it.
 */
final class SettingDismissListener implements DialogInterface.OnDismissListener {
    final LauncherSetting setting;

    SettingDismissListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    // The flag is cleared when the dialog's button was used, skipping the dismiss action once
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.setting.runDismissAction) {
            this.setting.onDefaultLauncherDialogDismissed();
        }
        // Reset so the next dismissal runs the action again.
        this.setting.runDismissAction = true;
    }
}
