/*
 * Confirm button shared by scale dialogs: it turns the seek bar position into a percentage with a
 * 50 offset, saves it as the desktop icon scale only for the icon scale preference, updates the
 * given preference's summary and closes the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class DesktopScaleConfirmListener implements View.OnClickListener {
    final Activity activity;
    final DialogBuilder dialog;
    final DesktopPreFragment fragment;
    final Preference preference;
    final SeekBar seekBar;

    DesktopScaleConfirmListener(DesktopPreFragment desktopPreFragment, Preference preference, Activity activity, SeekBar seekBar, DialogBuilder dialogBuilder) {
        this.fragment = desktopPreFragment;
        this.preference = preference;
        this.activity = activity;
        this.seekBar = seekBar;
        this.dialog = dialogBuilder;
    }

    public final void onClick(View view) {
        // Reference equality with the fragment's iconScalePref decides whether the value is saved;
        // any other preference only gets its summary changed.
        if (this.preference == this.fragment.iconScalePref) {
            // Example: progress 30 gives 80, stored as 0.8f, and the summary reads "80%".
            SettingsPrefs.setDesktopIconScale(this.activity, (float) (((double) (this.seekBar.getProgress() + 50)) / 100.0d));
        }
        this.preference.setSummary((this.seekBar.getProgress() + 50) + "%");
        this.dialog.dismiss();
    }
}
