/*
 * Records the tapped row as the preference's selectedIndex before calling its onClick with -1,
 * then dismisses the dialog.
 */
package com.oplus.launcher.setting.sub;

import android.content.DialogInterface;

final class FontListDialogClickListener implements DialogInterface.OnClickListener {
    final FontListPreference preference;

    FontListDialogClickListener(final FontListPreference preference1) {
        preference = preference1;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
        preference.selectedIndex = which;
        preference.onClick(dialog, -1);
        dialog.dismiss();
    }
}
