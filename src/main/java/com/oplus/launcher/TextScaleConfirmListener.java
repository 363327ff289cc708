/*
 * Confirm handler that saves the seek bar's progress as a text size fraction, writes the
 * percentage to secondaryPercentPref's summary and closes the dialog.
 */
package com.oplus.launcher;

import android.app.Activity;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class TextScaleConfirmListener implements View.OnClickListener {
    final LauncherSetting setting;
    final Activity activity;
    final SeekBar seekBar;
    final DialogBuilder dialog;

    TextScaleConfirmListener(LauncherSetting launcherSetting, Activity activity1, SeekBar seekBar1,
                             DialogBuilder dialogBuilder) {
        this.setting = launcherSetting;
        this.activity = activity1;
        this.seekBar = seekBar1;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View confirm) {
        // Dividing by 100.0 keeps the fraction, e.g. progress 90 saves 0.9 and the summary reads
        // 90%; secondaryPercentPref must already be set or setSummary throws.
        SettingsPrefs.setTextSize(this.activity, (float) (this.seekBar.getProgress() / 100.0));

        Preference preference = this.setting.secondaryPercentPref;
        preference.setSummary(this.seekBar.getProgress() + "%");
        this.dialog.dismiss();
    }
}
