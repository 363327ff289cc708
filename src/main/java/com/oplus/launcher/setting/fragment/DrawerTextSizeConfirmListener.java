/*
 * Confirm handler for the drawer text size dialog. It turns the seek bar progress into a scale
 * factor saved in SettingsPrefs, then writes a percent summary on the fragment's textSizePref
 * before dismissing the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

/**
 * Saves the drawer text size from the seek bar and shows it as a percent.
 */
final class DrawerTextSizeConfirmListener implements View.OnClickListener {
    final Activity activity;
    final DialogBuilder dialog;
    final DrawerPreFragment fragment;
    final SeekBar seekBar;

    DrawerTextSizeConfirmListener(DrawerPreFragment drawerPreFragment, Activity activity, SeekBar seekBar, DialogBuilder dialogBuilder) {
        this.fragment = drawerPreFragment;
        this.activity = activity;
        this.seekBar = seekBar;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        // Progress is read as a percentage and divided as a double to avoid integer truncation: 85
        // stores 0.85f and 120 stores 1.2f.
        SettingsPrefs.setDrawerTextScale(this.activity, (float) (((double) this.seekBar.getProgress()) / 100.0d));
        // The summary shows the raw progress, so 85 reads "85%", in line with the stored 0.85
        // scale.
        this.fragment.textSizePref.setSummary(String.valueOf(this.seekBar.getProgress()).concat("%"));
        this.dialog.dismiss();
    }
}
