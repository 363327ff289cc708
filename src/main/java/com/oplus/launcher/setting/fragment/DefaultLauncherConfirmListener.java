/*
 * Handles the confirm button of the default-launcher dialog. It logs the step, opens the system
 * default-home settings, and closes the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.util.Slog;

final class DefaultLauncherConfirmListener implements View.OnClickListener {
    final DialogBuilder dialog;
    final MainPreFragment fragment;

    DefaultLauncherConfirmListener(MainPreFragment mainPreFragment, DialogBuilder dialogBuilder) {
        this.fragment = mainPreFragment;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        Slog.log("default_launcher", "default_launcher1");
        SettingsActivity.openDefaultLauncherSettings(this.fragment.getActivity());
        // Clearing the flag before dismiss stops SettingsDismissListener from refreshing right
        // away. That listener then sets the flag back to true, so onResume refreshes when the user
        // returns.
        this.fragment.needsRefresh = false;
        this.dialog.dismiss();
    }
}
