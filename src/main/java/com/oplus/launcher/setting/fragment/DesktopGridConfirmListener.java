/*
 * Confirm button of the desktop grid dialog: it reads the column and row pickers, writes both into
 * the fragment's profile and into SettingsPrefs, refreshes the grid summary and then closes the
 * dialog. The code that builds the dialog hands in the pickers and the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class DesktopGridConfirmListener implements View.OnClickListener {
    final Activity activity;
    final DialogBuilder dialog;
    final NumberPicker firstPicker;
    final DesktopPreFragment fragment;
    final NumberPicker secondPicker;

    DesktopGridConfirmListener(DesktopPreFragment desktopPreFragment, NumberPicker numberPicker, NumberPicker numberPicker2, Activity activity, DialogBuilder dialogBuilder) {
        this.fragment = desktopPreFragment;
        this.firstPicker = numberPicker;
        this.secondPicker = numberPicker2;
        this.activity = activity;
        this.dialog = dialogBuilder;
    }

    public final void onClick(View view) {
        // The first picker feeds columns and the second feeds rows; swapping the constructor
        // arguments would swap the stored grid.
        this.fragment.mProfile.columns = this.firstPicker.getValue();
        this.fragment.mProfile.rows = this.secondPicker.getValue();
        SettingsPrefs.setGridColumns(this.activity, this.firstPicker.getValue());
        SettingsPrefs.setGridRows(this.activity, this.secondPicker.getValue());
        // Example: 6 rows and 5 columns give "6 x 5", rows first as on the screen. The casts keep
        // the summary to whole numbers.
        this.fragment.gridSizePref.setSummary(((int) this.fragment.mProfile.rows) + " x " + ((int) this.fragment.mProfile.columns));
        // Dismissing comes last, so the dialog stays open until the profile, prefs and summary are
        // all updated.
        this.dialog.dismiss();
    }
}
