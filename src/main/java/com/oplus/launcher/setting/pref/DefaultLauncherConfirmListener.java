/*
 * Confirm button of the default launcher dialog built by CommonPrefChangeListener. It logs through
 * Slog, calls resetDefaultLauncher with the stored context, clears pendingRevert and then
 * dismisses the dialog.
 */
package com.oplus.launcher.setting.pref;

import android.content.Context;
import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.util.Slog;

final class DefaultLauncherConfirmListener implements View.OnClickListener {
    final CommonPrefActivity activity;
    final Context context;
    final DialogBuilder dialog;

    DefaultLauncherConfirmListener(CommonPrefActivity commonPrefActivity, Context context, DialogBuilder dialogBuilder) {
        this.activity = commonPrefActivity;
        this.context = context;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        Slog.log("default_launcher", "default_launcher1");
        CommonPrefActivity.resetDefaultLauncher(this.context);
        // Clearing the flag before dismiss stops DefaultLauncherDismissListener from reverting the
        // choice just confirmed.
        this.activity.pendingRevert = false;
        this.dialog.dismiss();
    }
}
