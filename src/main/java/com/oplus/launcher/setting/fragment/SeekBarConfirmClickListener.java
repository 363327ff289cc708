/*
 * Confirm button of the icon scale dialog: stores the seek bar position as the icon scale, updates
 * the icon scale summary and closes the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class SeekBarConfirmClickListener implements View.OnClickListener {
    final ThemePreFragment fragment;
    final Activity activity;
    final SeekBar seekBar;
    final DialogBuilder dialog;

    SeekBarConfirmClickListener(ThemePreFragment fragment, Activity activity, SeekBar seekBar, DialogBuilder dialog) {
        this.fragment = fragment;
        this.activity = activity;
        this.seekBar = seekBar;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Progress is offset by 50 and divided by 100, so progress 30 stores 0.8 and shows 80%,
        // matching the label set by SeekBarProgressListener.
        SettingsPrefs.setIconScale(this.activity, (float) ((this.seekBar.getProgress() + 50) / 100.0d));
        this.fragment.iconScalePreference.setSummary((this.seekBar.getProgress() + 50) + "%");
        this.dialog.dismiss();
    }
}
