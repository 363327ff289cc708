/*
 * OK button of the text-size dialog that saves the seek bar's percentage as a scale factor, shows
 * that percentage in the preference summary and closes the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class TextSizeConfirmListener implements View.OnClickListener {
    final ThemePreFragment fragment;
    final Activity activity;
    final SeekBar seekBar;
    final DialogBuilder dialog;

    TextSizeConfirmListener(ThemePreFragment fragment, Activity activity, SeekBar seekBar, DialogBuilder dialog) {
        this.fragment = fragment;
        this.activity = activity;
        this.seekBar = seekBar;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // Progress is a percentage, so 85 becomes a scale of 0.85; dividing by 100.0 keeps the
        // fraction that integer division would drop.
        SettingsPrefs.setTextSizeScale(activity, (float) (seekBar.getProgress() / 100.0D));
        fragment.textSizePreference.setSummary(seekBar.getProgress() + "%");
        dialog.dismiss();
    }
}
