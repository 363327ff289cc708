/*
 * Handles the confirm button of the folder scale dialog. It turns the seek bar position into a
 * scale factor, saves it, shows the same value as a percentage in the preference summary, and then
 * closes the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class ApplyOffsetScaleClickListener implements View.OnClickListener {
    final Activity activity;
    final DialogBuilder dialog;
    final FolderPreFragment folderFragment;
    final Preference preference;
    final SeekBar seekBar;

    ApplyOffsetScaleClickListener(FolderPreFragment folderPreFragment, Activity activity, SeekBar seekBar, Preference preference, DialogBuilder dialogBuilder) {
        this.folderFragment = folderPreFragment;
        this.activity = activity;
        this.seekBar = seekBar;
        this.preference = preference;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        // Progress is offset by 50, so progress 0 saves 0.5 and progress 30 saves 0.8; dividing by
        // 100.0 keeps the division in floating point.
        SettingsPrefs.saveFolderScale(this.activity, (float) ((this.seekBar.getProgress() + 50) / 100.0));
        // Uses the same +50 offset, so progress 30 shows "80%", matching the 0.8 just saved.
        this.preference.setSummary((50 + this.seekBar.getProgress()) + "%");
        this.dialog.dismiss();
    }
}
