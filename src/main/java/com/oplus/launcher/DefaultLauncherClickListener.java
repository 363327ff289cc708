/*
 * Confirm handler for the default-launcher dialog: logs the click, asks LauncherSetting to set the
 * default launcher, then closes the dialog.
 */
package com.oplus.launcher;

import android.content.Context;
import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.util.Slog;

final class DefaultLauncherClickListener implements View.OnClickListener {
    final LauncherSetting setting;
    final Context context;
    final DialogBuilder dialog;

    DefaultLauncherClickListener(LauncherSetting launcherSetting, Context context1, DialogBuilder dialogBuilder) {
        setting = launcherSetting;
        context = context1;
        dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View confirm) {
        Slog.log("default_launcher", "default_launcher1");
        LauncherSetting.setDefaultLauncher(this.context);
        // Cleared before dismiss so SettingDismissListener skips its dismiss action this once;
        // that listener then sets the flag back to true.
        setting.runDismissAction = false;
        dialog.dismiss();
    }
}
