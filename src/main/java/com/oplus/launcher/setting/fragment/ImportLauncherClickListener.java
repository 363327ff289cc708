package com.oplus.launcher.setting.fragment;

import android.widget.AdapterView;
import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;

/**
 * A launcher picked in the import list: the list closes, and the list view asks whether to import.
 */
final class ImportLauncherClickListener implements AdapterView.OnItemClickListener {
    final DialogBuilder dialog;

    ImportLauncherClickListener(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        this.dialog.dismiss();
    }
}
