/*
 * Does the same work as the dialog item listener for an AdapterView inside a DialogBuilder. An
 * "isPrime" entry with a non-empty label is reported to LauncherSetting, then the index is stored,
 * the preference handles it and the dialog is dismissed.
 */
package com.oplus.launcher.setting.sub;

import android.view.View;
import android.widget.AdapterView;

import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.dialog.DialogBuilder;

final class IconListItemClickListener2 implements AdapterView.OnItemClickListener {
	final IconListPreference2 preference;
    final DialogBuilder dialog;

	IconListItemClickListener2(IconListPreference2 preference, DialogBuilder dialog) {
		this.preference = preference;
        this.dialog = dialog;
	}

	public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
        if (preference.primeFlags != null && "isPrime".equals(preference.primeFlags[position]) && preference.entries != null && !preference.entries[position].toString().isEmpty()) {
            LauncherSetting.onPrimeItemSelected(preference.getKey(), preference.entries[position].toString(), preference.getContext());
        }
        // The index is stored before onClick(null, -1) so that call sees it; no DialogInterface is
        // passed because this dialog is a DialogBuilder, which is dismissed separately below.
        preference.clickedIndex = position;
		preference.onClick(null, -1);
        dialog.dismiss();
	}
}
