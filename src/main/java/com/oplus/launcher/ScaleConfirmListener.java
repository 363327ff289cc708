/*
 * Confirm handler shared by three scale preferences: it picks which scale to save by comparing the
 * preference it was built for against LauncherSetting's fields, writes the seek bar value, updates
 * the summary and closes the dialog.
 */
package com.oplus.launcher;

import android.app.Activity;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class ScaleConfirmListener implements View.OnClickListener {
    final LauncherSetting setting;
    final Preference preference;
    final Activity activity;
    final SeekBar seekBar;
    final DialogBuilder dialog;

    ScaleConfirmListener(LauncherSetting launcherSetting, Preference preference1, Activity activity1,
                         SeekBar seekBar1, DialogBuilder hADialog) {
        this.setting = launcherSetting;
        this.preference = preference1;
        this.activity = activity1;
        this.seekBar = seekBar1;
        this.dialog = hADialog;
    }

    @Override
    public final void onClick(View confirm) {
        // Identity comparison; a preference matching none of the three saves nothing but still
        // gets its summary updated.
        if (this.preference == this.setting.primaryScalePref) {
            // The bar is offset by 50, e.g. progress 0 saves 0.5, and progress 50 saves 1.0 and
            // shows 100%.
            SettingsPrefs.setPrimaryScale(this.activity, (float) ((this.seekBar.getProgress() + 50) / 100.0));
        } else if (this.preference == this.setting.secondaryScalePref) {
            SettingsPrefs.setSecondaryScale(this.activity, (float) ((this.seekBar.getProgress() + 50) / 100.0));
        } else if (this.preference == this.setting.tertiaryScalePref) {
            SettingsPrefs.setTertiaryScale(this.activity, (float) ((this.seekBar.getProgress() + 50) / 100.0));
        }
        this.preference.setSummary((this.seekBar.getProgress() + 50) + "%");
        this.dialog.dismiss();
    }
}
