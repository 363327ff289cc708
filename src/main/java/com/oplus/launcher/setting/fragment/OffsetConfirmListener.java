/*
 * Confirm handler for a seek bar dialog whose progress is offset by 50. The given preference
 * always gets a summary of progress plus 50 percent, but a scale is saved to SettingsPrefs only
 * when that preference is the fragment's iconScalePref.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class OffsetConfirmListener implements View.OnClickListener {
    final Activity activity;
    final DialogBuilder dialog;
    final DrawerPreFragment fragment;
    final Preference preference;
    final SeekBar seekBar;

    OffsetConfirmListener(DrawerPreFragment drawerPreFragment, Preference preference, Activity activity, SeekBar seekBar, DialogBuilder dialogBuilder) {
        this.fragment = drawerPreFragment;
        this.preference = preference;
        this.activity = activity;
        this.seekBar = seekBar;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        // This is a reference comparison: only that exact preference instance saves a value, and
        // any other preference only has its summary updated.
        if (this.preference == this.fragment.iconScalePref) {
            // A progress of 0 stores 0.5f, 50 stores 1.0f and 100 stores 1.5f.
            SettingsPrefs.setDrawerIconScale(this.activity, (float) (((double) (this.seekBar.getProgress() + 50)) / 100.0d));
        }
        this.preference.setSummary(String.valueOf(this.seekBar.getProgress() + 50).concat("%"));
        this.dialog.dismiss();
    }
}
