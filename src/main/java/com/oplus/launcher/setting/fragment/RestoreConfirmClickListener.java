/*
 * Handles the confirm button of the restore-defaults dialog. It resets settings through
 * SettingsPrefs.restoreDefaults for the fragment's activity, then closes the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class RestoreConfirmClickListener implements View.OnClickListener {
    final DialogBuilder dialog;
    final MorePreFragment fragment;

    RestoreConfirmClickListener(MorePreFragment morePreFragment, DialogBuilder dialogBuilder) {
        this.fragment = morePreFragment;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        SettingsPrefs.restoreDefaults(this.fragment.getActivity());
        this.dialog.dismiss();
    }
}
