/*
 * Confirm handler for the icon-background transparency dialog. It stores a brightness value
 * inverted from the seek bar, writes the same progress as a percent summary on
 * iconBgTransparentPref, then dismisses the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class BrightnessConfirmListener implements View.OnClickListener {
    final Activity activity;
    final DialogBuilder dialog;
    final DrawerPreFragment fragment;
    final SeekBar seekBar;

    BrightnessConfirmListener(DrawerPreFragment drawerPreFragment, Activity activity, SeekBar seekBar, DialogBuilder dialogBuilder) {
        this.fragment = drawerPreFragment;
        this.activity = activity;
        this.seekBar = seekBar;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        // The stored value is 255 minus the progress, so a progress of 55 stores 200 and a
        // progress of 0 stores 255.
        SettingsPrefs.setBrightness(this.activity, 255 - this.seekBar.getProgress());
        // Integer division truncates: a progress of 128 gives 128 * 100 / 255 = 50, shown as
        // "50%".
        this.fragment.iconBgTransparentPref.setSummary(String.valueOf(this.seekBar.getProgress() * 100 / 255).concat("%"));
        this.dialog.dismiss();
    }
}
