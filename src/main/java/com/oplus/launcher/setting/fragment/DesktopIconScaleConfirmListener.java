/*
 * Confirm button of the text scale dialog: it turns the seek bar position into a scale factor,
 * saves it, shows it as the text size summary and closes the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class DesktopIconScaleConfirmListener implements View.OnClickListener {
    final Activity activity;
    final DialogBuilder dialog;
    final DesktopPreFragment fragment;
    final SeekBar seekBar;

    DesktopIconScaleConfirmListener(DesktopPreFragment desktopPreFragment, Activity activity, SeekBar seekBar, DialogBuilder dialogBuilder) {
        this.fragment = desktopPreFragment;
        this.activity = activity;
        this.seekBar = seekBar;
        this.dialog = dialogBuilder;
    }

    public final void onClick(View view) {
        // Progress maps straight to percent with no offset; for example, progress 120 is stored as
        // 1.2f and shown as "120%".
        SettingsPrefs.setTextScale(this.activity, (float) (((double) this.seekBar.getProgress()) / 100.0d));
        this.fragment.textSizePref.setSummary(this.seekBar.getProgress() + "%");
        this.dialog.dismiss();
    }
}
