/*
 * Handles the confirm button of the folder text size dialog. It saves the seek bar position as a
 * text scale fraction, writes the percentage into the fragment's text size summary, and closes the
 * dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class ApplyScaleClickListener implements View.OnClickListener {
    final Activity activity;
    final DialogBuilder dialog;
    final FolderPreFragment folderFragment;
    final SeekBar seekBar;

    ApplyScaleClickListener(FolderPreFragment folderPreFragment, Activity activity, SeekBar seekBar, DialogBuilder dialogBuilder) {
        this.folderFragment = folderPreFragment;
        this.activity = activity;
        this.seekBar = seekBar;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        // There is no offset here: progress 90 saves 0.9, and dividing by 100.0 avoids integer
        // division.
        SettingsPrefs.saveFolderTextScale(this.activity, (float) (this.seekBar.getProgress() / 100.0));
        this.folderFragment.textSizePref.setSummary(this.seekBar.getProgress() + "%");
        this.dialog.dismiss();
    }
}
