/*
 * Dialog item listener that stores the tapped index on IconListPreference2 and then lets the
 * preference handle it. An entry flagged "isPrime" with a non-empty label is first reported to
 * LauncherSetting.onPrimeItemSelected with the preference key and that label.
 */
package com.oplus.launcher.setting.sub;

import android.content.DialogInterface;

import com.oplus.launcher.LauncherSetting;

final class IconListDialogClickListener2 implements android.content.DialogInterface.OnClickListener {
	final IconListPreference2 preference;

	IconListDialogClickListener2(IconListPreference2 preference) {
		this.preference = preference;
	}

	public final void onClick(DialogInterface dialog, int which) {
        if (preference.primeFlags != null && "isPrime".equals(preference.primeFlags[which]) &&  preference.entries != null && !preference.entries[which].toString().isEmpty()) {
            LauncherSetting.onPrimeItemSelected(preference.getKey(), preference.entries[which].toString(), preference.getContext());
        }
        // clickedIndex must be set before onClick(dialog, -1), where -1 is
        // DialogInterface.BUTTON_POSITIVE, so that the call sees the new index.
        preference.clickedIndex = which;
		preference.onClick(dialog, -1);
        dialog.dismiss();
	}
}
