/*
 * Handles a tap in an IconListPreference dialog. Under the prime lock a locked prime entry is
 * refused. Otherwise the tapped index becomes selectedIndex, the preference's onClick is called
 * with -1 and the dialog is dismissed.
 */
package com.oplus.launcher.setting.sub;

import android.content.DialogInterface;

import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.util.LauncherUtils;

final class IconListDialogClickListener implements DialogInterface.OnClickListener {
    final IconListPreference preference;

    IconListDialogClickListener(final IconListPreference preference1) {
        preference = preference1;
    }

    public final void onClick(final DialogInterface dialog, int which) {
        int clickIndex = which;
        String key;
        if (preference.primeLockEnabled) {
            // Only rows tagged isPrime are checked. The lock key joins the preference key and the
            // entry value, so key theme with value dark is looked up as themedark.
            if (!(preference.primeTags == null) && !(preference.primeTags[clickIndex] == null) && preference.primeTags[clickIndex].equals("isPrime")) {
                key = preference.getKey() + String.valueOf(preference.entryValues[clickIndex]);
                // A locked prime entry cannot be selected.
                if (LauncherUtils.isLocked(preference.getContext(), key)) {
                    return;
                }
            }
        } else if (preference.primeTags != null && "isPrime".equals(preference.primeTags[clickIndex])
                && preference.entries != null && !preference.entries[clickIndex].toString().isEmpty()) {
            // Without the prime lock, choosing a non-empty isPrime entry is reported to
            // LauncherSetting.onPrimeItemSelected, and the selection still goes ahead.
            LauncherSetting.onPrimeItemSelected(preference.getKey(), preference.entries[clickIndex].toString(), preference.getContext());
        }
        preference.selectedIndex = clickIndex;
        preference.onClick(dialog, -1);
        dialog.dismiss();
    }
}
