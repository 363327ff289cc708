/*
 * Confirm button of the dock icon size dialog: it turns the seek bar position, with a 50 offset,
 * into the dock scale, saves it, writes the percentage into the fragment's icon size summary and
 * closes the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class DockScaleConfirmListener implements View.OnClickListener {
    final Activity activity;
    final DialogBuilder dialog;
    final DockPreFragment fragment;
    final SeekBar seekBar;

    DockScaleConfirmListener(DockPreFragment dockPreFragment, Activity activity, SeekBar seekBar, DialogBuilder dialogBuilder) {
        this.fragment = dockPreFragment;
        this.activity = activity;
        this.seekBar = seekBar;
        this.dialog = dialogBuilder;
    }

    public final void onClick(View view) {
        // Example: progress 100 gives 150, saved as 1.5f and shown as "150%".
        SettingsPrefs.setDockScale(this.activity, (float) (((double) (this.seekBar.getProgress() + 50)) / 100.0d));
        this.fragment.iconSizePref.setSummary((this.seekBar.getProgress() + 50) + "%");
        this.dialog.dismiss();
    }
}
