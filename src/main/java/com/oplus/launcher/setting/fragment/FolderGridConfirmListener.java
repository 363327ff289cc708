/*
 * Confirm handler for the folder grid size dialog. It reads rows and columns from two number
 * pickers and writes them into the fragment's in-memory profile and into SettingsPrefs. It then
 * sets the max grid size summary as "rows x columns" and dismisses the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class FolderGridConfirmListener implements View.OnClickListener {
    final Activity activity;
    final NumberPicker columnsPicker;
    final DialogBuilder dialog;
    final FolderPreFragment fragment;
    final NumberPicker rowsPicker;

    /**
     * The first picker is rows and the second is columns. Callers must pass them in this order or
     * the two values are swapped.
     */
    FolderGridConfirmListener(FolderPreFragment folderPreFragment, NumberPicker numberPicker, NumberPicker numberPicker2, Activity activity, DialogBuilder dialogBuilder) {
        this.fragment = folderPreFragment;
        this.rowsPicker = numberPicker;
        this.columnsPicker = numberPicker2;
        this.activity = activity;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        // Debug message is built but never logged
        String tag = FolderPreFragment.TAG;
        new StringBuilder("folderNumRows=").append(this.rowsPicker.getValue()).append("folderNumColumns=").append(this.columnsPicker.getValue());
        // The profile is updated alongside the stored preferences, so the fragment's view of the
        // grid matches without reading the preferences again.
        this.fragment.mProfile.folderRows = this.rowsPicker.getValue();
        this.fragment.mProfile.folderColumns = this.columnsPicker.getValue();
        SettingsPrefs.setFolderRows(this.activity, this.rowsPicker.getValue());
        SettingsPrefs.setFolderColumns(this.activity, this.columnsPicker.getValue());
        // The summary is built from the profile fields just set: 3 rows and 4 columns show "3 x
        // 4".
        this.fragment.maxGridSizePref.setSummary(this.fragment.mProfile.folderRows + " x " + this.fragment.mProfile.folderColumns);
        this.dialog.dismiss();
    }
}
