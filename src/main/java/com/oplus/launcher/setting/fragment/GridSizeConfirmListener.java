/*
 * Confirm handler for the drawer's portrait grid size dialog. It reads rows and columns from two
 * number pickers and copies them into the fragment's profile as drawerRows and drawerColumns. It
 * also saves them through SettingsPrefs, sets gridSizePref's summary to "rows x columns" and
 * dismisses the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class GridSizeConfirmListener implements View.OnClickListener {
    final Activity activity;
    final NumberPicker columnsPicker;
    final DialogBuilder dialog;
    final DrawerPreFragment fragment;
    final NumberPicker rowsPicker;

    /**
     * The first picker is rows and the second is columns. Callers must keep this order or the
     * stored rows and columns are swapped.
     */
    GridSizeConfirmListener(DrawerPreFragment drawerPreFragment, NumberPicker numberPicker, NumberPicker numberPicker2, Activity activity, DialogBuilder dialogBuilder) {
        this.fragment = drawerPreFragment;
        this.rowsPicker = numberPicker;
        this.columnsPicker = numberPicker2;
        this.activity = activity;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void onClick(View v) {
        // Debug message is built but never logged
        String tag = DrawerPreFragment.TAG;
        new StringBuilder("numRows=").append(this.rowsPicker.getValue()).append("numColumns=").append(this.columnsPicker.getValue());
        // The profile and the stored preferences get the same picker values, so both agree after
        // confirming.
        this.fragment.mProfile.drawerRows = this.rowsPicker.getValue();
        this.fragment.mProfile.drawerColumns = this.columnsPicker.getValue();
        SettingsPrefs.setDrawerGridRows(this.activity, this.rowsPicker.getValue());
        SettingsPrefs.setDrawerGridColumns(this.activity, this.columnsPicker.getValue());
        // The summary is built straight from the pickers: 5 rows and 4 columns show "5 x 4".
        this.fragment.gridSizePref.setSummary(this.rowsPicker.getValue() + " x " + this.columnsPicker.getValue());
        this.dialog.dismiss();
    }
}
